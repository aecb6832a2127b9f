/*
 * Receives the WeChat SDK's callback intents, hands them to the shared IWXAPI and forwards an auth
 * response on the default EventBus before closing itself. The API object lives in the static
 * YYMitoApp.mIwxapi, so it is created here only when nothing has made it yet. Every response
 * closes the activity, but only a SendAuth.Resp is posted and other response types are dropped.
 */
package com.cc.yymito.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cc.yymito.YYMitoApp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's answer to an auth request and hands the SendAuth.Resp to LoginActivity
 * through EventBus.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (YYMitoApp.mIwxapi == null) {
            YYMitoApp.mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        YYMitoApp.mIwxapi.registerApp("YOUR_WECHAT_APP_ID");
        YYMitoApp.mIwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when this same instance is relaunched.
        setIntent(intent);
        YYMitoApp.mIwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            EventBus.getDefault().post(resp);
        }
        finish();
    }
}
