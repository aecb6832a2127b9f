package com.cc.yymito.view;

import com.cc.yymito.ui.bean.AlbumListCollectRsp;

import java.util.List;

/**
 * Screen callbacks: showData gets the list with its fetch flag; requestFail signals failure.
 */
public interface VAlbumListCollectFragment {
   void showData(List<AlbumListCollectRsp.DataBean> data, int flag);

   void requestFail();
}
