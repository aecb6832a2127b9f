/*
 * Shows the signed-in user's avatar and name from a JSON copy stored through SPUtil under
 * key_user_info, then creates a presenter that can deliver newer data through showUserInfo.
 * showUserInfo redraws the header and writes that JSON and the access token back, so the next
 * onCreate starts from the newest copy. One click handler closes the screen, opens the purchase,
 * about and feedback screens, or, after confirmation, clears stored data, posts a login status
 * event and opens the main screen.
 */
package com.cc.yymito.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cc.yymito.MainActivity;
import com.cc.yymito.R;
import com.cc.yymito.event.message.MessageLoginStatus;
import com.cc.yymito.presenter.PProfileActivity;
import com.cc.yymito.ui.bean.UserInfoRsp;
import com.cc.yymito.ui.views.CircleTransform;
import com.cc.yymito.ui.views.ConfirmDialog;
import com.cc.yymito.util.FastJsonUtil;
import com.cc.yymito.util.SPUtil;
import com.cc.yymito.view.VProfileActivity;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class ProfileActivity extends Activity implements VProfileActivity {
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;

    private PProfileActivity pProfileActivity;
    /**
     * Latest user data: read from storage in onCreate and replaced by each non-null showUserInfo
     * call.
     */
    private UserInfoRsp.DataBean userInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Must follow setContentView because the binder looks the views up in the inflated decor
        // view.
        ButterKnife.bind(this);
        // initView dereferences this result at once, so onCreate relies on a user record already
        // saved under key_user_info.
        userInfo = FastJsonUtil.json2Bean(SPUtil.getString("key_user_info"), UserInfoRsp.DataBean.class);
        initView();
        // Created after the cached header is drawn, so any data it later passes to showUserInfo
        // overwrites what is shown.
        pProfileActivity = new PProfileActivity(ProfileActivity.this, this);
    }

    private void initView() {
        Picasso.with(getBaseContext()).load(userInfo.getUserImg()).transform(new CircleTransform()).into(ivUserHead);
        tvUserName.setText(userInfo.getName());
    }

    @OnClick({R.id.iv_back, R.id.tv_login_out, R.id.ll_my_feedback, R.id.ll_my_purchase, R.id.ll_about_us, R.id.iv_user_head})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_my_purchase:
                startActivity(new Intent(ProfileActivity.this, MyPurchaseActivity.class));
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(ProfileActivity.this, AboutUsActivity.class));
                break;
            case R.id.ll_my_feedback:
                startActivity(new Intent(ProfileActivity.this, FeedbackActivity.class));
                break;
            case R.id.tv_login_out:
                // The logout steps sit inside onConfirm, so nothing is cleared until the dialog
                // calls it.
                new ConfirmDialog(ProfileActivity.this, new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Runs before the event is posted, so stored data is already cleared when
                        // subscribers handle the event.
                        SPUtil.removeAll();
                        EventBus.getDefault().post(new MessageLoginStatus());
                        startActivity(new Intent(ProfileActivity.this, MainActivity.class));
                    }
                }, "确认退出登录？", "确认").show();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showUserInfo(UserInfoRsp.DataBean dataBean) {
        // A null result leaves both the header and the stored copy unchanged.
        if (dataBean == null) return;
        // runOnUiThread lets callers deliver results from a background thread, because view
        // updates must happen on the UI thread.
        runOnUiThread(() -> {
            Picasso.with(getBaseContext()).load(dataBean.getUserImg()).transform(new CircleTransform()).into(ivUserHead);
            tvUserName.setText(dataBean.getName());
            userInfo = dataBean;
            // Both stored values are refreshed here, and onCreate reads key_user_info back the
            // next time this screen opens.
            SPUtil.setString("key_user_access_token", dataBean.getAccessToken());
            SPUtil.setString("key_user_info", FastJsonUtil.bean2Json(dataBean));
        });
    }
}
