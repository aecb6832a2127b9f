/*
 * Runs the WeChat login. A tap on the WeChat button creates the shared API if needed, registers
 * the app and sends an auth request. The result arrives as a SendAuth.Resp event on the main
 * thread, and a good result's code goes to the presenter, which calls onLoginSuccess or
 * onLoginFail. On success the token and user JSON are saved, a MessageLoginStatus is posted and
 * the screen closes with result code 3.
 */
package com.cc.yymito.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cc.yymito.R;
import com.cc.yymito.YYMitoApp;
import com.cc.yymito.event.message.MessageLoginStatus;
import com.cc.yymito.presenter.PLoginActivity;
import com.cc.yymito.ui.bean.UserInfoRsp;
import com.cc.yymito.util.FastJsonUtil;
import com.cc.yymito.util.SPUtil;
import com.cc.yymito.util.ToastUtils;
import com.cc.yymito.view.VLoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信登录: sends a WeChat auth request and exchanges the returned code for the user.
 */
public class LoginActivity extends Activity implements VLoginActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private PLoginActivity pLoginActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        tvTitle.setText("登录");
        pLoginActivity = new PLoginActivity(this, this);
        // Registered here and removed in onDestroy; without it, the auth result event would never
        // reach this screen.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_left, R.id.iv_login_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_login_wechat:
                // Created once and kept in YYMitoApp, so other screens reuse the same instance.
                if (YYMitoApp.mIwxapi == null) {
                    YYMitoApp.mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                }
                // Registered on every tap, so registration holds even when another screen created
                // the API first.
                YYMitoApp.mIwxapi.registerApp("YOUR_WECHAT_APP_ID");

                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // A fixed state value sent with the request; this class does not compare the
                // response against it.
                req.state = "yymito_login";
                YYMitoApp.mIwxapi.sendReq(req);
                break;
        }
    }

    /*
     * 微信授权结果，由 WXEntryActivity 转发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendAuth.Resp resp) {
        // Only ERR_OK carries a usable code. A cancel gets its own message, and every other error
        // gets a generic one.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            pLoginActivity.loginByWx(resp.code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            onLoginFail("已取消登录");
        } else {
            onLoginFail("登录失败");
        }
    }

    @Override
    public void onLoginSuccess(UserInfoRsp.DataBean data) {
        runOnUiThread(() -> {
            // Saved before the event is posted, so listeners to MessageLoginStatus already find
            // the token and user info in storage.
            SPUtil.setString("key_user_access_token", data.getAccessToken());
            SPUtil.setString("key_user_info", FastJsonUtil.bean2Json(data));
            EventBus.getDefault().post(new MessageLoginStatus());
            // Result code 3 is what the starting screen can check for in onActivityResult.
            setResult(3);
            finish();
        });
    }

    @Override
    public void onLoginFail(String errMsg) {
        // Called both from the event handler on the main thread and from the presenter's callback.
        ToastUtils.showToast(this, errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops event delivery once the screen is gone.
        EventBus.getDefault().unregister(this);
    }
}
