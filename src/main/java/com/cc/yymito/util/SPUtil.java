/*
 * Reads and writes strings in the private SharedPreferences file yymito through the application
 * context. A missing key reads as an empty string, and writes and removeAll use apply, which saves
 * to disk in the background.
 */
package com.cc.yymito.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cc.yymito.YYMitoApp;

/**
 * The app's stored values, in one SharedPreferences file.
 */
public class SPUtil {

    private static SharedPreferences sp() {
        return YYMitoApp.getContext().getSharedPreferences("yymito", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void removeAll() {
        sp().edit().clear().apply();
    }
}
