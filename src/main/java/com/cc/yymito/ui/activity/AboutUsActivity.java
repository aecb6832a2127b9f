/*
 * Fills the about screen once in onCreate, with a back button that closes it; nothing on the
 * screen changes afterwards.
 */
package com.cc.yymito.ui.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.cc.yymito.R;

/**
 * 关于我们: the app's name and installed version.
 */
public class AboutUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());

        ((TextView) findViewById(R.id.tv_app_name)).setText(getString(R.string.app_name));
        // Starts empty, so missing package info leaves the label as just the 版本 prefix instead of
        // failing.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + versionName);
    }
}
