/*
 * Receives WeChat Pay's result intent through the shared IWXAPI, posts its errCode wrapped in a
 * MessageWxPay on the default EventBus and closes itself. The static YYMitoApp.mIwxapi is created
 * here when absent, and every response is posted whatever its type.
 */
package com.cc.yymito.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cc.yymito.YYMitoApp;
import com.cc.yymito.event.message.MessageWxPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's pay result and posts it as a MessageWxPay.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (YYMitoApp.mIwxapi == null) {
            YYMitoApp.mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        YYMitoApp.mIwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        YYMitoApp.mIwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only errCode is passed on; the response's other fields stop here.
        EventBus.getDefault().post(new MessageWxPay(resp.errCode));
        finish();
    }
}
