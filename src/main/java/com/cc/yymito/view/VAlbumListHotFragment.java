package com.cc.yymito.view;

import com.cc.yymito.ui.bean.AlbumListHotRsp;

import java.util.List;

/**
 * Screen callbacks: showData gets the list with its fetch flag; requestFail signals failure.
 */
public interface VAlbumListHotFragment {
   void showData(List<AlbumListHotRsp.DataBean> data, int flag);

   void requestFail();
}
