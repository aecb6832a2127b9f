package com.cc.yymito;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cc.yymito.ui.activity.LaunchActivity;
import com.cc.yymito.ui.activity.LoginActivity;
import com.cc.yymito.ui.adapter.MitoBrowseAdater;
import com.cc.yymito.util.HttpUtil;
import com.cc.yymito.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/**
 * Runs the app from its launcher activity against the stub API server on the port of R.string.base_url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String BASE = "http://127.0.0.1:18080/";
    protected ApiServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(18080);
        server.start();
        MitoBrowseAdater.DEFAULT_URL = BASE + "img/default.png";
    }

    @After
    public void stopAll() {
        Collections.reverse(controllers);
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed by the app
            }
        }
        server.stop();
        HttpUtil.client.connectionPool().evictAll();
    }

    /** Runs the main looper until no request is in flight and nothing more is posted. */
    protected void settle() {
        for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = HttpUtil.client.dispatcher().runningCallsCount() + HttpUtil.client.dispatcher().queuedCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 20 : 5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper, then settles. */
    protected void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        controllers.add(controller);
        controller.setup();
        settle();
        return controller.get();
    }

    /** Brings a screen back to the front, as when the screen opened over it closes. */
    protected void resume(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
        settle();
    }

    /** Starts the activity that the app itself asked for last, checking its class. */
    protected <T extends Activity> T follow(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** The app's start: the launcher screen, then the main screen it opens. */
    protected MainActivity startApp() {
        launch(LaunchActivity.class, null);
        wait(3);
        return follow(MainActivity.class);
    }

    /** Logs in as WeChat would: the login screen is open and the auth answer comes to the entry activity. */
    protected void login(String code) {
        launch(LoginActivity.class, new Intent().putExtra("param_login_source", 2));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        launch(WXEntryActivity.class, null).onResp(resp);
        settle();
    }

    /** A request to the stub server from outside the app, as WeChat's pay notification is. */
    protected static String serverGet(String pathAndQuery) {
        try (InputStream in = new URL(BASE + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
