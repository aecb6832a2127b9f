/*
 * Hosts the main fragment and checks the server for a newer app version. Creating the presenter
 * sends the version request, so onCreate needs no explicit fetch. The answer comes back through
 * checkAppVersion, which compares it with the installed version code and offers a download dialog.
 * onDestroy cancels a request that is still pending.
 */
package com.cc.yymito;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cc.yymito.presenter.PMainActivity;
import com.cc.yymito.ui.bean.ConfAppVersionRsp;
import com.cc.yymito.ui.fragment.MainFragment;
import com.cc.yymito.ui.views.ConfirmDialog;
import com.cc.yymito.view.VMainActivity;

/**
 * 主界面: holds MainFragment and offers an update when the server has a newer version.
 */
public class MainActivity extends FragmentActivity implements VMainActivity {

    private PMainActivity mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing MainFragment, and adding another one would put a duplicate into fl_container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, MainFragment.newInstance())
                    .commit();
        }
        mPresenter = new PMainActivity(this, this);
    }

    @Override
    public void checkAppVersion(ConfAppVersionRsp.DataBean data) {
        runOnUiThread(() -> {
            // Null means the request failed or the code was not 1000, so no dialog appears.
            // Example: server version 12 against installed 11 shows the dialog; 11 against 11 does
            // not.
            if (data != null && data.getVersionCode() > installedVersionCode()) {
                new ConfirmDialog(this,
                        () -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getDownloadUrl()))),
                        "发现新版本 " + data.getVersionName() + "\n" + data.getContent(), "更新").show();
            }
        });
    }

    private int installedVersionCode() {
        try {
            // If the app's own package can't be found, the method falls back to 0, so any positive
            // server version code counts as newer.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.cancelRequest();
    }
}
