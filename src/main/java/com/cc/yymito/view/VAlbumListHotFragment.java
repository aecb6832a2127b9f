package com.cc.yymito.view;

import com.cc.yymito.ui.bean.AlbumListHotRsp;

import java.util.List;

/**
 * Screen callbacks: showData gets the list with its offset; requestFail signals failure.
 */
public interface VAlbumListHotFragment {
   void showData(List<AlbumListHotRsp.DataBean> data, int offset);

   void requestFail();
}
