/*
 * Callback that receives launch configuration data to display.
 */
package com.cc.yymito.view;

import com.cc.yymito.ui.bean.ConfLaunchRsp;

public interface VLaunchActivity {
   void showLaunch(ConfLaunchRsp.DataBean data);
}
