/*
 * Callbacks that deliver image info to show, or an error message.
 */
package com.cc.yymito.view;

import com.cc.yymito.ui.bean.MitoInfoListRsp;

import java.util.List;

public interface VMitoBrowserActivity {
   void onShowData(List<MitoInfoListRsp.DataBean> data);

   void onFail(String errMsg);
}
