package com.cc.yymito.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cc.yymito.YYMitoApp;

public class ToastUtils {

    /**
     * Shows the toast on the main thread, whatever thread calls it; with the app's context when
     * the caller's screen is already gone.
     */
    public static void showToast(Context context, String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context == null ? YYMitoApp.getContext() : context, msg, Toast.LENGTH_SHORT).show());
    }
}
