/*
 * Purchase screen callbacks: payment record, monthly purchase info, WeChat prepay data on success,
 * and failure signals.
 */
package com.cc.yymito.view;

import com.cc.yymito.ui.bean.ApiRsp;
import com.cc.yymito.ui.bean.UserPurchaseMonthInfoRsp;
import com.cc.yymito.ui.bean.WxPurchaseMonthRsp;

public interface VMyPurchaseActivity {
   void requestFail();

   void showPayRecord(ApiRsp apiRsp);

   void showUserPurchaseMonth(UserPurchaseMonthInfoRsp.DataBean data);

   void purchaseSuccess(WxPurchaseMonthRsp.DataBean data);

   void purchaseFail();
}
