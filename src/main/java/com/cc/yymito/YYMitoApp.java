package com.cc.yymito;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class YYMitoApp extends Application {

    /**
     * The WeChat API, created on first use and shared by the login and payment screens.
     */
    public static IWXAPI mIwxapi;

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
