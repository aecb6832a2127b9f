/*
 * Loads one page of a genre's albums and hands the list back with the caller's type. The type lets
 * the view tell a first load, a refresh and a load-more apart. The last call is kept for
 * cancelRequest.
 */
package com.cc.yymito.presenter;

import android.content.Context;

import com.cc.yymito.ui.bean.AlbumListRsp;
import com.cc.yymito.util.HttpUtil;
import com.cc.yymito.view.VAlbumListActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 某类别的相册列表（album/genre）
 */
public class PAlbumListActivity {

    private Context mContext;
    private VAlbumListActivity mView;
    private Call mCall;

    public PAlbumListActivity(Context context, VAlbumListActivity view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * @param type 0 首次加载，1 下拉刷新，2 加载更多；原样回传给 showData
     */
    public void fetchAlbumList(int genreId, int type, int page) {
        Map<String, String> params = new HashMap<>();
        // Both values are sent as strings. The page is whatever the caller tracks;
        // AlbumListActivity starts it at 1.
        params.put("genreId", String.valueOf(genreId));
        params.put("page", String.valueOf(page));
        mCall = HttpUtil.get("album/genre", params, AlbumListRsp.class, new HttpUtil.Callback<AlbumListRsp>() {
            @Override
            public void onSuccess(AlbumListRsp rsp) {
                // Non-1000 codes and transport failures both end in requestFail, which carries no
                // type. The view therefore can't tell which kind of load failed.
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
