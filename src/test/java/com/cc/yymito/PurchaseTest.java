/*
 * Checks buying the monthly membership. buyAndPay goes from the profile to the purchase screen,
 * places the order and hands WeChat's pay answer 0 to the entry activity; the progress overlay
 * stays up while the order is pending. The tests then answer the order on the stub server through
 * its notify URL and let 2 s of looper time pass, the interval at which the screen checks the
 * order. buyAndPay sets the screen field that desc and overlay read, so it must run first.
 */
package com.cc.yymito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cc.yymito.ui.activity.MyPurchaseActivity;
import com.cc.yymito.ui.activity.ProfileActivity;
import com.cc.yymito.util.SPUtil;
import com.cc.yymito.util.StringUtil;
import com.cc.yymito.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends AppTest {

    private MyPurchaseActivity screen;

    private String desc() {
        return ((TextView) screen.findViewById(R.id.tv_desc)).getText().toString();
    }

    private int overlay() {
        return screen.findViewById(R.id.rl_progress).getVisibility();
    }

    /** From the profile, a new user orders the month and WeChat answers 0; returns the order number. */
    private String buyAndPay() {
        MainActivity main = startApp();
        login("p1");
        main.findViewById(R.id.iv_user_head).performClick();
        follow(ProfileActivity.class).findViewById(R.id.ll_my_purchase).performClick();
        screen = follow(MyPurchaseActivity.class);
        assertTrue(desc().contains("您还不是会员"));
        screen.findViewById(R.id.tv_purchase).performClick();
        settle();
        String no = SPUtil.getString("out_trade_no");
        // Ordering stores the order number, and the test reads it back to notify the server of
        // that same order.
        assertFalse(StringUtil.isBlank(no));
        PayResp resp = new PayResp();
        resp.errCode = 0;
        launch(WXPayEntryActivity.class, null).onResp(resp);
        settle();
        assertEquals(View.VISIBLE, overlay());
        return no;
    }

    /** The pending record is polled every 2 s until paid; then the membership end date shows. */
    @Test
    public void paidOrderIsPolledUntilMember() {
        String no = buyAndPay();
        wait(2);
        // One 2 s interval on an order that is still unpaid keeps the overlay up.
        assertEquals(View.VISIBLE, overlay());
        serverGet("pay/notify?out_trade_no=" + no + "&result_code=SUCCESS");
        wait(2);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, overlay());
        // The expected end date is now plus 30 days. 30L * 86400000 is 2,592,000,000 ms, which is
        // past int's maximum of 2,147,483,647, so the long literal is needed. The date uses this
        // machine's clock and default zone.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86400000));
        assertEquals("包月有效期至：" + end, desc());
    }

    /** A failed pay shows the failure toast and hides the overlay on the main thread (the screen lays out again). */
    @Test
    public void failedPayHidesOverlay() {
        String no = buyAndPay();
        serverGet("pay/notify?out_trade_no=" + no + "&result_code=FAIL");
        wait(2);
        assertEquals("支付失败，请返回重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, overlay());
        assertTrue(desc().contains("您还不是会员"));
        // After settle, no layout request is left pending on the screen's decor view.
        assertFalse(screen.getWindow().getDecorView().isLayoutRequested());
    }
}
