/*
 * Login result callbacks: user data on success, message on failure.
 */
package com.cc.yymito.view;

import com.cc.yymito.ui.bean.UserInfoRsp;

public interface VLoginActivity {
   void onLoginSuccess(UserInfoRsp.DataBean data);

   void onLoginFail(String errMsg);
}
