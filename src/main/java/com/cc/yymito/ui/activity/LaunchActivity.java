/*
 * Requests the launch image when created. Whatever the answer, it waits two seconds after the
 * answer arrives, then opens MainActivity and closes itself; a failed request just skips the
 * image. onDestroy drops the pending switch and cancels the request, so leaving early never starts
 * the main screen later.
 */
package com.cc.yymito.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cc.yymito.MainActivity;
import com.cc.yymito.R;
import com.cc.yymito.presenter.PLaunchActivity;
import com.cc.yymito.ui.bean.ConfLaunchRsp;
import com.cc.yymito.view.VLaunchActivity;

/**
 * 启动页: shows the launch image from the server, then opens the main screen.
 */
public class LaunchActivity extends Activity implements VLaunchActivity {

    /**
     * The delay is counted from when the answer arrives, not from onCreate, so a slow request
     * lengthens the splash.
     */
    private static final long LAUNCH_DELAY_MS = 2000;

    private ImageView ivLaunch;
    private PLaunchActivity mPresenter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ivLaunch = findViewById(R.id.iv_launch);
        mPresenter = new PLaunchActivity(this, this);
        mPresenter.fetchLaunch();
    }

    @Override
    public void showLaunch(ConfLaunchRsp.DataBean data) {
        runOnUiThread(() -> {
            // A late answer (or the cancelled request's failure) after the screen closed is dropped.
            if (isDestroyed()) {
                return;
            }
            if (data != null) {
                // Glide loads the image asynchronously; the two-second timer starts without
                // waiting for it.
                Glide.with(this).load(data.getImgUrl()).into(ivLaunch);
            }
            // Posted on this main-thread handler so that onDestroy can remove it.
            mHandler.postDelayed(() -> {
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                finish();
            }, LAUNCH_DELAY_MS);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.cancelRequest();
    }
}
