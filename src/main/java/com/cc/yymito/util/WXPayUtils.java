/*
 * Copies the prepay fields of a server response into a WeChat Pay SDK PayReq, one getter per
 * field, with appId set from a fixed string. The request is built here but not sent.
 */
package com.cc.yymito.util;

import com.cc.yymito.ui.bean.WxPurchaseMonthRsp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXPayUtils {

    public static PayReq weChatPay(WxPurchaseMonthRsp.DataBean data) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = data.getPackagestr();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();

        return request;
    }
}
