/*
 * Callback that receives app version data for the main screen.
 */
package com.cc.yymito.view;

import com.cc.yymito.ui.bean.ConfAppVersionRsp;

public interface VMainActivity {
    void checkAppVersion(ConfAppVersionRsp.DataBean data);
}
