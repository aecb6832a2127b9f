/*
 * Checks the profile screen that a logged-in user reaches from the main header: the user it shows,
 * its purchase and about entries, feedback sent to the stub server, and logout. openProfile is the
 * common start of all three tests. It renames the stored user after login, so showing the server's
 * name proves the profile fetched the user again. open clicks a view and asserts the screen the
 * app then starts.
 */
package com.cc.yymito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.yymito.ui.activity.AboutUsActivity;
import com.cc.yymito.ui.activity.FeedbackActivity;
import com.cc.yymito.ui.activity.MyPurchaseActivity;
import com.cc.yymito.ui.activity.ProfileActivity;
import com.cc.yymito.util.SPUtil;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

    private ProfileActivity openProfile() {
        MainActivity main = startApp();
        login("u1");
        // The stored name is replaced with 旧名, so any screen that shows 微信用户u1 afterwards read it
        // from the server again.
        SPUtil.setString("key_user_info", SPUtil.getString("key_user_info").replace("微信用户u1", "旧名"));
        // Once logged in, the header opens the profile instead of the login screen.
        main.findViewById(R.id.iv_user_head).performClick();
        return follow(ProfileActivity.class);
    }

    private <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        return follow(cls);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The profile shows the user refreshed from the server and opens purchase and about. */
    @Test
    public void profileShowsUserAndOpensPurchaseAndAbout() throws Exception {
        ProfileActivity profile = openProfile();
        assertEquals("微信用户u1", text(profile, R.id.tv_user_name));
        // The refetched user is also written back to storage, replacing the renamed one.
        assertTrue(SPUtil.getString("key_user_info").contains("微信用户u1"));

        open(profile, R.id.ll_my_purchase, MyPurchaseActivity.class);
        AboutUsActivity about = open(profile, R.id.ll_about_us, AboutUsActivity.class);
        // The version comes from the installed package, so the about text is compared with the
        // build's own versionName.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("YY美图", text(about, R.id.tv_app_name));
        assertTrue(text(about, R.id.tv_version).contains(version));
    }

    /** Feedback refuses blank text and delivers real text to the server. */
    @Test
    public void feedbackRefusesBlankAndDeliversText() {
        FeedbackActivity feedback = open(openProfile(), R.id.ll_my_feedback, FeedbackActivity.class);
        feedback.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The blank submit sent nothing: the server's feedback list is still empty.
        assertTrue(server.feedbacks().isEmpty());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("图片加载慢");
        feedback.findViewById(R.id.tv_submit).performClick();
        settle();
        // The list holds exactly one entry, so the blank attempt added nothing and the text
        // arrived as typed.
        assertEquals(List.of("图片加载慢"), server.feedbacks());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** Logout after confirm clears the user; the main screen it opens shows the logged-out header. */
    @Test
    public void logoutAfterConfirmClearsUser() {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.tv_login_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The user is found cleared right after the confirm click, checked without any settle.
        assertEquals("", SPUtil.getString("key_user_info"));
        assertEquals("", SPUtil.getString("key_user_access_token"));

        // Logout starts a new main screen, and its header shows the logged-out icon.
        ImageView head = follow(MainActivity.class).findViewById(R.id.iv_user_head);
        assertEquals(R.mipmap.icon_main_head_unlogin, shadowOf(head.getDrawable()).getCreatedFromResId());
    }
}
