/*
 * Genre-list screen callbacks: loaded genres arrive, or loading failed.
 */
package com.cc.yymito.view;

import com.cc.yymito.ui.bean.AlbumGenreListRsp;

import java.util.List;

public interface VAlbumGenreListFragment {
   void showData(List<AlbumGenreListRsp.DataBean> data);

   void requestFail();
}
