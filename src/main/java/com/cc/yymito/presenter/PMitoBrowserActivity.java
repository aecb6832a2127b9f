/*
 * Requests one album's images at mito/list by albumId and passes the view either the list or an
 * error message. Unlike the list presenters, it forwards the message text, so the view can show
 * the reason.
 */
package com.cc.yymito.presenter;

import android.content.Context;

import com.cc.yymito.ui.bean.MitoInfoListRsp;
import com.cc.yymito.util.HttpUtil;
import com.cc.yymito.view.VMitoBrowserActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches an album's images for the browser. The answer is handed on on the HTTP thread.
 */
public class PMitoBrowserActivity {

    private VMitoBrowserActivity mView;

    public PMitoBrowserActivity(Context context, VMitoBrowserActivity view) {
        this.mView = view;
    }

    public void fetchMitoInfoList(int albumId) {
        Map<String, String> params = new HashMap<>();
        params.put("albumId", String.valueOf(albumId));
        HttpUtil.get("mito/list", params, MitoInfoListRsp.class, new HttpUtil.Callback<MitoInfoListRsp>() {
            @Override
            public void onSuccess(MitoInfoListRsp rsp) {
                // A non-1000 code forwards the server's msg; a transport failure forwards
                // HttpUtil's message instead.
                if (rsp.getCode() == 1000) {
                    mView.onShowData(rsp.getData());
                } else {
                    mView.onFail(rsp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                mView.onFail(msg);
            }
        });
    }
}
