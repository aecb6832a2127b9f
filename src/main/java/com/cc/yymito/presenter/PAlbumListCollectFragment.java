/*
 * Loads one page of the user's collected albums and passes the caller's type back with the list,
 * so the view can replace or append. Only the page number is sent; no user is named in the
 * parameters. The call is kept so cancelRequest can stop it.
 */
package com.cc.yymito.presenter;

import android.content.Context;

import com.cc.yymito.ui.bean.AlbumListCollectRsp;
import com.cc.yymito.util.HttpUtil;
import com.cc.yymito.view.VAlbumListCollectFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 已收藏的相册列表（album/collected）
 */
public class PAlbumListCollectFragment {

    private Context mContext;
    private VAlbumListCollectFragment mView;
    private Call mCall;

    public PAlbumListCollectFragment(Context context, VAlbumListCollectFragment view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * @param type 0 首次加载，1 下拉刷新，2 加载更多；原样回传给 showData
     */
    public void fetchAlbumList(int type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        mCall = HttpUtil.get("album/collected", params, AlbumListCollectRsp.class, new HttpUtil.Callback<AlbumListCollectRsp>() {
            @Override
            public void onSuccess(AlbumListCollectRsp rsp) {
                // Code 1000 is the only success. Any other code, like a failed request, reaches
                // requestFail without the type.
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
     * Does nothing until fetchAlbumList has run once.
     */
    public void cancelRequest() {
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
