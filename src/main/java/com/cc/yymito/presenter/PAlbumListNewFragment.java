/*
 * Loads one page of the newest albums and passes the caller's type back with the list, so the view
 * can replace or append. Only the page number is sent. The call is kept so cancelRequest can stop
 * it when the view goes away.
 */
package com.cc.yymito.presenter;

import android.content.Context;

import com.cc.yymito.ui.bean.AlbumListNewRsp;
import com.cc.yymito.util.HttpUtil;
import com.cc.yymito.view.VAlbumListNewFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 最新相册列表（album/new）
 */
public class PAlbumListNewFragment {

    private Context mContext;
    private VAlbumListNewFragment mView;
    private Call mCall;

    public PAlbumListNewFragment(Context context, VAlbumListNewFragment view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * @param type 0 首次加载，1 下拉刷新，2 加载更多；原样回传给 showData
     */
    public void fetchAlbumListNew(int type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        mCall = HttpUtil.get("album/new", params, AlbumListNewRsp.class, new HttpUtil.Callback<AlbumListNewRsp>() {
            @Override
            public void onSuccess(AlbumListNewRsp rsp) {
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
     * Does nothing until fetchAlbumListNew has run once.
     */
    public void cancelRequest() {
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
