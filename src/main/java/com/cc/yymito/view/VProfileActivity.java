/*
 * Callback that receives the user's info data to display.
 */
package com.cc.yymito.view;

import com.cc.yymito.ui.bean.UserInfoRsp;

public interface VProfileActivity {
   void showUserInfo(UserInfoRsp.DataBean data);
}
