package com.cc.yymito.view;

import com.cc.yymito.ui.bean.AlbumListRsp;

import java.util.List;

/**
 * Screen callbacks: showData gets the list with its fetch flag; requestFail signals failure.
 */
public interface VAlbumListActivity {
   void showData(List<AlbumListRsp.DataBean> data, int flag);

   void requestFail();
}
