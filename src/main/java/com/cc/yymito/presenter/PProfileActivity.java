/*
 * Creating the presenter sends the request, so the view gets exactly one showUserInfo call for
 * each presenter built.
 */
package com.cc.yymito.presenter;

import android.content.Context;

import com.cc.yymito.ui.bean.UserInfoRsp;
import com.cc.yymito.util.HttpUtil;
import com.cc.yymito.view.VProfileActivity;

import java.util.HashMap;

/**
 * Fetches the logged-in user from user/info as soon as it is created.
 */
public class PProfileActivity {

    private VProfileActivity mView;

    public PProfileActivity(Context context, VProfileActivity view) {
        this.mView = view;
        fetchUserInfo();
    }

    private void fetchUserInfo() {
        HttpUtil.get("user/info", new HashMap<>(), UserInfoRsp.class, new HttpUtil.Callback<UserInfoRsp>() {
            @Override
            public void onSuccess(UserInfoRsp rsp) {
                // A non-1000 code and a failed request both give null, so the view must treat null
                // as any kind of failure.
                mView.showUserInfo(rsp.getCode() == 1000 ? rsp.getData() : null);
            }

            @Override
            public void onFail(String msg) {
                mView.showUserInfo(null);
            }
        });
    }
}
