/*
 * Requests the launch configuration from conf/launch and answers the view through showLaunch in
 * every case. The view can therefore move on whatever happens. The call is kept for cancelRequest.
 */
package com.cc.yymito.presenter;

import android.content.Context;

import com.cc.yymito.ui.bean.ConfLaunchRsp;
import com.cc.yymito.util.HttpUtil;
import com.cc.yymito.view.VLaunchActivity;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 启动页: fetches the launch configuration; the view gets null when the request fails.
 */
public class PLaunchActivity {

    private Context mContext;
    private VLaunchActivity mView;
    private Call mCall;

    public PLaunchActivity(Context context, VLaunchActivity view) {
        this.mContext = context;
        this.mView = view;
    }

    public void fetchLaunch() {
        mCall = HttpUtil.get("conf/launch", new HashMap<>(), ConfLaunchRsp.class, new HttpUtil.Callback<ConfLaunchRsp>() {
            @Override
            public void onSuccess(ConfLaunchRsp rsp) {
                // Non-1000 codes are folded into null, the same as a transport failure, so the
                // view never receives an error message.
                mView.showLaunch(rsp.getCode() == 1000 ? rsp.getData() : null);
            }

            @Override
            public void onFail(String msg) {
                mView.showLaunch(null);
            }
        });
    }

    /**
     * Does nothing until fetchLaunch has run; LaunchActivity calls it from onDestroy.
     */
    public void cancelRequest() {
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
