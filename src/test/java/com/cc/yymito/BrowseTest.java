/*
 * Drives the image browser opened from the first album card of the latest tab. The first test
 * checks the page indicator, the background and collecting on a logged-in user. The second starts
 * logged out: images from position 3 on are locked, so moving there shows a dialog and the pager
 * falls back to 2. It then walks the locked path through login, the refetch that follows, the
 * purchase prompt and payment, after which every image opens. Each screen the app starts is opened
 * with follow, which asserts its class.
 */
package com.cc.yymito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cc.yymito.ui.activity.LoginActivity;
import com.cc.yymito.ui.activity.MitoBrowseActivity;
import com.cc.yymito.ui.activity.MyPurchaseActivity;
import com.cc.yymito.ui.views.PurchasePromptDialog;
import com.cc.yymito.util.SPUtil;
import com.cc.yymito.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTest {

    /**
     * Clicks the card of the first loaded row of the latest list, then opens the browser screen
     * that the click asked for.
     */
    private MitoBrowseActivity openLatestAlbum(MainActivity main) {
        ViewPager tabs = main.findViewById(R.id.view_pager);
        RecyclerView latest = tabs.getChildAt(0).findViewById(R.id.recyclerview);
        latest.getChildAt(0).findViewById(R.id.photo_card_view).performClick();
        return follow(MitoBrowseActivity.class);
    }

    /** A latest album's card opens its images with indicator and background; the icon collects and un-collects. */
    @Test
    public void cardOpensBrowserThatCollectsAndUnCollects() {
        MainActivity main = startApp();
        login("b1");
        MitoBrowseActivity browser = openLatestAlbum(main);

        // The indicator reads position over count, so 1/6 means the browser opened on the first of
        // six images.
        assertEquals("1/6", ((TextView) browser.findViewById(R.id.tv_indicator)).getText().toString());
        BitmapDrawable background = (BitmapDrawable) browser.findViewById(R.id.ll_full_screen).getBackground();
        assertNotNull(background.getBitmap());

        ImageView collect = browser.findViewById(R.id.iv_collect);
        collect.performClick();
        // settle lets the collect request finish before the toast and the icon are read.
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
        // A second click on a collected album does not un-collect at once: it shows a confirm
        // dialog, and only that dialog's tv_confirm sends the request, after which the icon goes
        // back.
        collect.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_uncollect, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }

    /** Locked images ask to log in (result 3 refetches), then to buy; after paying every image opens. */
    @Test
    public void lockedImagesAskLoginThenPurchaseUntilMember() {
        // No login here, so the album is browsed as a logged-out user.
        MitoBrowseActivity browser = openLatestAlbum(startApp());
        ViewPager images = browser.findViewById(R.id.view_pager);
        images.setCurrentItem(3);
        Dialog askLogin = ShadowDialog.getLatestDialog();
        assertEquals("请登录后继续查看", ((TextView) askLogin.findViewById(R.id.tv_message)).getText().toString());
        // Moving to position 3 is refused: the dialog opens and the pager is put back on 2.
        assertEquals(2, images.getCurrentItem());

        askLogin.findViewById(R.id.tv_confirm).performClick();
        // The confirm starts the login screen for a result with request code 3, which
        // receiveResult below answers.
        ShadowActivity.IntentForResult toLogin = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(3, toLogin.requestCode);
        LoginActivity loginScreen = follow(LoginActivity.class);
        // login launches a second login screen for the auth answer; the result code passed back to
        // the browser is read from the followed loginScreen.
        login("b2");
        PagerAdapter before = images.getAdapter();
        shadowOf(browser).receiveResult(toLogin.intent, shadowOf(loginScreen).getResultCode(), null);
        settle();
        // A new adapter object shows that the browser fetched the album again after the result,
        // rather than keeping the one it built while logged out.
        assertNotSame(before, images.getAdapter());

        images.setCurrentItem(3);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Logged in but not a member, the same move now shows the purchase prompt and still snaps
        // back to 2.
        assertTrue(prompt instanceof PurchasePromptDialog && prompt.isShowing());
        assertEquals(2, images.getCurrentItem());

        prompt.findViewById(R.id.tv_go_purchase).performClick();
        follow(MyPurchaseActivity.class).findViewById(R.id.tv_purchase).performClick();
        settle();
        // The server is told the order is paid before WeChat's answer arrives, and the test only
        // settles afterwards, with no wait for a poll interval.
        serverGet("pay/notify?out_trade_no=" + SPUtil.getString("out_trade_no") + "&result_code=SUCCESS");
        PayResp paid = new PayResp();
        paid.errCode = 0;
        launch(WXPayEntryActivity.class, null).onResp(paid);
        settle();
        // The pager must now keep each of the positions 3, 4 and 5, so none of them is refused.
        for (int i = 3; i < 6; i++) {
            images.setCurrentItem(i);
            assertEquals(i, images.getCurrentItem());
        }
        assertFalse(prompt.isShowing());
        assertEquals("6/6", ((TextView) browser.findViewById(R.id.tv_indicator)).getText().toString());
    }
}
