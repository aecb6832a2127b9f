/*
 * Sends three independent requests for the purchase screen: the current monthly membership, a new
 * monthly WeChat order, and the pay record of a saved order. None uses another's result.
 * getPayRecord reads the trade number saved under out_trade_no, so that value must be stored
 * first.
 */
package com.cc.yymito.presenter;

import android.content.Context;

import com.cc.yymito.ui.bean.ApiRsp;
import com.cc.yymito.ui.bean.UserPurchaseMonthInfoRsp;
import com.cc.yymito.ui.bean.WxPurchaseMonthRsp;
import com.cc.yymito.util.HttpUtil;
import com.cc.yymito.util.SPUtil;
import com.cc.yymito.view.VMyPurchaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Membership info, a new monthly order, and the pay record of the stored order.
 */
public class PMyPurchaseActivity {

    private VMyPurchaseActivity mView;

    public PMyPurchaseActivity(Context context, VMyPurchaseActivity view) {
        this.mView = view;
    }

    public void getUserPurchaseMonthInfo() {
        HttpUtil.get("purchase/monthInfo", new HashMap<>(), UserPurchaseMonthInfoRsp.class, new HttpUtil.Callback<UserPurchaseMonthInfoRsp>() {
            @Override
            public void onSuccess(UserPurchaseMonthInfoRsp rsp) {
                // Code 1000 shows the membership data; other codes and failures share requestFail.
                if (rsp.getCode() == 1000) {
                    mView.showUserPurchaseMonth(rsp.getData());
                } else {
                    mView.requestFail();
                }
            }

            @Override
            public void onFail(String msg) {
                mView.requestFail();
            }
        });
    }

    public void purchaseMonth() {
        HttpUtil.get("purchase/month", new HashMap<>(), WxPurchaseMonthRsp.class, new HttpUtil.Callback<WxPurchaseMonthRsp>() {
            @Override
            public void onSuccess(WxPurchaseMonthRsp rsp) {
                // Order creation has its own failure callback, purchaseFail, apart from
                // requestFail, so the view can react to a failed order differently.
                if (rsp.getCode() == 1000) {
                    mView.purchaseSuccess(rsp.getData());
                } else {
                    mView.purchaseFail();
                }
            }

            @Override
            public void onFail(String msg) {
                mView.purchaseFail();
            }
        });
    }

    public void getPayRecord() {
        Map<String, String> params = new HashMap<>();
        // The trade number is read at call time from local storage, not passed in by the caller.
        params.put("out_trade_no", SPUtil.getString("out_trade_no"));
        HttpUtil.get("purchase/payRecord", params, ApiRsp.class, new HttpUtil.Callback<ApiRsp>() {
            @Override
            public void onSuccess(ApiRsp rsp) {
                // The whole response, code and message included, goes to the view unchecked, so
                // deciding whether the order was paid is left to showPayRecord. Only a transport
                // failure goes to requestFail.
                mView.showPayRecord(rsp);
            }

            @Override
            public void onFail(String msg) {
                mView.requestFail();
            }
        });
    }
}
