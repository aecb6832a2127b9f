/*
 * Loads the album genre list for a fragment view and reports either the data or a failure. The
 * call is kept so cancelRequest can stop it when the view goes away.
 */
package com.cc.yymito.presenter;

import android.content.Context;

import com.cc.yymito.ui.bean.AlbumGenreListRsp;
import com.cc.yymito.util.HttpUtil;
import com.cc.yymito.view.VAlbumGenreListFragment;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 相册类别列表（genre/list）
 */
public class PAlbumGenreListFragment {

    private Context mContext;
    private VAlbumGenreListFragment mView;
    /**
     * Only the latest call is kept. A second fetch while one is pending replaces it, so
     * cancelRequest then stops only the newer call.
     */
    private Call mCall;

    public PAlbumGenreListFragment(Context context, VAlbumGenreListFragment view) {
        this.mContext = context;
        this.mView = view;
    }

    public void fetchGenreList() {
        mCall = HttpUtil.get("genre/list", new HashMap<>(), AlbumGenreListRsp.class, new HttpUtil.Callback<AlbumGenreListRsp>() {
            @Override
            public void onSuccess(AlbumGenreListRsp rsp) {
                // Only code 1000 counts as success. Any other code goes to the same requestFail as
                // a network error.
                if (rsp.getCode() == 1000) {
                    mView.showData(rsp.getData());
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
     * Does nothing until fetchGenreList has run once.
     */
    public void cancelRequest() {
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
