/*
 * Checks WeChat login from the main screen's header. The header opens the login screen, its wechat
 * button is clicked, and the auth answer is handed to a freshly launched entry activity, as WeChat
 * would deliver it. A good code stores the user and token, gives the login screen result 3 and
 * updates the main header. A refused or cancelled answer stores nothing.
 */
package com.cc.yymito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.cc.yymito.ui.activity.LoginActivity;
import com.cc.yymito.util.SPUtil;
import com.cc.yymito.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    private LoginActivity openLogin(MainActivity main) {
        main.findViewById(R.id.iv_user_head).performClick();
        LoginActivity login = follow(LoginActivity.class);
        login.findViewById(R.id.iv_login_wechat).performClick();
        return login;
    }

    /**
     * The entry activity must be finishing after every answer, good or not, and it is checked
     * before settle runs the app's requests.
     */
    private void answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        WXEntryActivity entry = launch(WXEntryActivity.class, null);
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        settle();
    }

    /** The header opens the login screen; WeChat's auth code logs the user in everywhere. */
    @Test
    public void wechatCodeLogsInFromHeader() throws Exception {
        MainActivity main = startApp();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_login_in).getVisibility());
        LoginActivity login = openLogin(main);
        answer(BaseResp.ErrCode.ERR_OK, "w1");

        assertTrue(SPUtil.getString("key_user_info").contains("微信用户w1"));
        assertFalse(SPUtil.getString("key_user_access_token").isEmpty());
        assertEquals(3, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        // The header's login block is already hidden before main is resumed.
        assertEquals(View.GONE, main.findViewById(R.id.rl_login_in).getVisibility());

        resume(main);
        ImageView head = main.findViewById(R.id.iv_user_head);
        // The avatar loads off the main looper, so settle alone may not see it. This polls up to
        // 100 times, with 50 ms of real time and 100 ms of looper time each, for at most about 5 s
        // of real time.
        for (int i = 0; i < 100 && head.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(head.getDrawable());
        assertNotEquals(R.mipmap.icon_main_head_unlogin, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    /** A refused code shows the server's message and stores nothing; a cancel says so. */
    @Test
    public void refusedOrCancelledAuthStoresNothing() {
        LoginActivity login = openLogin(startApp());
        // An empty code is refused: the toast carries the server's message, and both stored values
        // stay empty strings.
        answer(BaseResp.ErrCode.ERR_OK, "");
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtil.getString("key_user_info"));
        assertEquals("", SPUtil.getString("key_user_access_token"));

        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
        // After a cancel the login screen stays open.
        assertFalse(login.isFinishing());
    }
}
