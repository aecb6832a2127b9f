/*
 * Loads one page of the hottest albums and passes the caller's type back with the list, so the
 * view can replace or append. Only the page number is sent. The call is kept so cancelRequest can
 * stop it when the view goes away.
 */
package com.cc.yymito.presenter;

import android.content.Context;

import com.cc.yymito.ui.bean.AlbumListHotRsp;
import com.cc.yymito.util.HttpUtil;
import com.cc.yymito.view.VAlbumListHotFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 最热相册列表（album/hot）
 */
public class PAlbumListHotFragment {

    private Context mContext;
    private VAlbumListHotFragment mView;
    private Call mCall;

    public PAlbumListHotFragment(Context context, VAlbumListHotFragment view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * @param type 0 首次加载，1 下拉刷新，2 加载更多；原样回传给 showData
     */
    public void fetchAlbumListHot(int type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        mCall = HttpUtil.get("album/hot", params, AlbumListHotRsp.class, new HttpUtil.Callback<AlbumListHotRsp>() {
            @Override
            public void onSuccess(AlbumListHotRsp rsp) {
                // Code 1000 is the only success. Other codes and transport failures both reach
                // requestFail, which drops the type.
                if (rsp.getCode() == 1000) {
                    mView.showData(rsp.getData(), type);
                } else {
                    mView.requestFail();
                }
            }

            @Override
            public void onFail(String msg) {
                mView.requestFail();
            }
        });
    }

    /**
     * Does nothing until fetchAlbumListHot has run once.
     */
    public void cancelRequest() {
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
