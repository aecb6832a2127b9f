package com.cc.yymito.presenter;

import android.content.Context;

import com.cc.yymito.ui.bean.ConfAppVersionRsp;
import com.cc.yymito.util.HttpUtil;
import com.cc.yymito.view.VMainActivity;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 首页: asks the server for the newest app version as soon as it is created; the view gets null
 * when the request fails.
 */
public class PMainActivity {

    private Context mContext;
    private VMainActivity mView;
    private Call mCall;

    public PMainActivity(Context context, VMainActivity view) {
        this.mContext = context;
        this.mView = view;
        fetchAppVersion();
    }

    public void fetchAppVersion() {
        mCall = HttpUtil.get("conf/appVersion", new HashMap<>(), ConfAppVersionRsp.class, new HttpUtil.Callback<ConfAppVersionRsp>() {
            @Override
            public void onSuccess(ConfAppVersionRsp rsp) {
                mView.checkAppVersion(rsp.getCode() == 1000 ? rsp.getData() : null);
            }

            @Override
            public void onFail(String msg) {
                mView.checkAppVersion(null);
            }
        });
    }

    public void cancelRequest() {
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
