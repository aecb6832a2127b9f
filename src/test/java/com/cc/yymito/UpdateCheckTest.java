/*
 * Checks the update check that runs at app start against the stub server's app version: no dialog
 * when the versions match, and an update dialog when the server's is higher.
 */
package com.cc.yymito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UpdateCheckTest extends AppTest {

    /** Same version: no dialog; a higher one: the update dialog, whose confirm opens the download. */
    @Test
    public void higherServerVersionOffersUpdate() {
        startApp();
        // No dialog at all has been shown so far in this test.
        assertNull(ShadowDialog.getLatestDialog());

        // The app is started a second time after the server's version is raised to 2, named 2.0.
        server.setAppVersion(2, "2.0");
        startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().contains("2.0"));
        // Confirming starts a view intent for the download URL on the stub server and closes the
        // dialog.
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(BASE + "download/yymito.apk", intent.getDataString());
        assertFalse(dialog.isShowing());
    }
}
