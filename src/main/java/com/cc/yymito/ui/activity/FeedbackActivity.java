/*
 * Checks that the text is not blank, submits it, and closes the screen only when the server
 * answers with code 1000. Any other answer, or a failure, shows a message and keeps the text for
 * another try.
 */
package com.cc.yymito.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.cc.yymito.R;
import com.cc.yymito.ui.bean.ApiRsp;
import com.cc.yymito.util.HttpUtil;
import com.cc.yymito.util.StringUtil;
import com.cc.yymito.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: sends the typed text to feedback/submit.
 */
public class FeedbackActivity extends Activity {

    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etContent.getText().toString();
        // Blank input never reaches the network; the user gets a prompt instead.
        if (StringUtil.isBlank(content)) {
            ToastUtils.showToast(this, "请输入反馈内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        HttpUtil.get("feedback/submit", params, ApiRsp.class, new HttpUtil.Callback<ApiRsp>() {
            @Override
            public void onSuccess(ApiRsp rsp) {
                if (rsp.getCode() == 1000) {
                    ToastUtils.showToast(FeedbackActivity.this, "提交成功");
                    // finish goes through runOnUiThread, so the activity call stays on the UI
                    // thread whichever thread delivers the callback.
                    runOnUiThread(() -> finish());
                } else {
                    ToastUtils.showToast(FeedbackActivity.this, rsp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(FeedbackActivity.this, msg);
            }
        });
    }
}
