/*
 * Sends the auth code as the only parameter and maps the response to either onLoginSuccess or
 * onLoginFail on the view.
 */
package com.cc.yymito.presenter;

import android.content.Context;

import com.cc.yymito.ui.bean.UserInfoRsp;
import com.cc.yymito.util.HttpUtil;
import com.cc.yymito.view.VLoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Exchanges a WeChat auth code for the user at user/loginByWx.
 */
public class PLoginActivity {

    private VLoginActivity mView;

    public PLoginActivity(Context context, VLoginActivity view) {
        this.mView = view;
    }

    public void loginByWx(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        HttpUtil.get("user/loginByWx", params, UserInfoRsp.class, new HttpUtil.Callback<UserInfoRsp>() {
            @Override
            public void onSuccess(UserInfoRsp rsp) {
                // A non-1000 code passes the server's own message to the view. A transport failure
                // passes the message from HttpUtil instead.
                if (rsp.getCode() == 1000) {
                    mView.onLoginSuccess(rsp.getData());
                } else {
                    mView.onLoginFail(rsp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                mView.onLoginFail(msg);
            }
        });
    }
}
