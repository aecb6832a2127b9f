package com.cc.yymito.view;

import com.cc.yymito.ui.bean.AlbumListNewRsp;

import java.util.List;

/**
 * Screen callbacks: showData gets the list with its fetch flag; requestFail signals failure.
 */
public interface VAlbumListNewFragment {
   void showData(List<AlbumListNewRsp.DataBean> data, int flag);

   void requestFail();
}
