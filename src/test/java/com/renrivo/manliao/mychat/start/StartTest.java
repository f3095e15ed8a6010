/*
 * Robolectric tests follow the app's start-up against the fake server from ServerCase:
 * SplashActivity routing to login or main, the update dialog, the under-age notice on
 * LoginActivity, guest login and a refused session. guestLogin() is the shared step. It leaves a
 * saved session and a new server user, which later steps rely on, as when the second splash launch
 * goes to MainActivity. The last test drives SplashPresenter directly with a hand-written view to
 * capture the failure message.
 */
package com.renrivo.manliao.mychat.start;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.ServerCase;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.myActivity.LoginActivity;
import com.renrivo.manliao.mychat.myActivity.MainActivity;
import com.renrivo.manliao.mychat.myActivity.SplashActivity;
import com.renrivo.manliao.mychat.presenter.SplashPresenter;
import com.renrivo.manliao.mychat.util.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends ServerCase {

    /**
     * Taps login_text on a fresh LoginActivity and returns only once MainActivity has been
     * started, so the session the other tests read is already saved.
     */
    private LoginActivity guestLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_text).performClick();
        waitForStarted(MainActivity.class);
        return login;
    }

    @Test
    public void newUserGoesFromSplashToLoginAndSavedUserToMain() {
        // Checks that Robolectric runs the app's own MyApplication rather than a default
        // Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // With no saved session, the splash goes to LoginActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStarted(LoginActivity.class);

        guestLogin();
        // After guest login the same splash goes to MainActivity, and Config.uid equals the uid
        // saved in the session.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStarted(MainActivity.class);
        assertEquals(session().getLong("uid", 0), Config.uid);
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        // A version_code of 99 in the seed is treated as newer than the app, so the splash shows
        // the update dialog before routing.
        server.store.seed.getAsJsonObject("version").addProperty("version_code", 99);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing the dialog lets start-up go on to LoginActivity, since no session exists in this
        // test.
        dialog.findViewById(R.id.btn_close).performClick();
        waitForStarted(LoginActivity.class);
    }

    @Test
    public void underAgeNoticeShowsOnFirstLaunchOnly() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertEquals("未成年人禁止使用", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        // Accepting with tv_right dismisses the notice.
        notice.findViewById(R.id.tv_right).performClick();
        assertFalse(notice.isShowing());

        // Clearing the latest dialog makes the null check below mean that the second launch showed
        // none.
        ShadowDialog.reset();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void guestLoginCreatesUserAndSavesSession() {
        // Counts users before login to prove that exactly one is added.
        int before = server.store.users.size();
        guestLogin();
        assertEquals(before + 1, server.store.users.size());
        long uid = session().getLong("uid", 0);
        JsonObject user = server.store.users.get(uid);
        // The saved token must be the one the server stored for the new uid, and type is saved as
        // "1".
        assertEquals(user.get("token").getAsString(), session().getString("token", ""));
        assertEquals("1", session().getString("type", ""));
        assertNotNull(SharedPreferenceUtils.getInstance().getObject("user_info"));
    }

    @Test
    public void serverRefusalReachesFailAnd1099LogsOut() {
        guestLogin();
        // A one-element array lets the anonymous view store the message the test reads.
        final String[] failed = new String[1];
        SplashPresenter presenter = new SplashPresenter(new com.renrivo.manliao.mychat.view.SplashView() {
            public void Success(String o) { }
            public void Successup(com.renrivo.manliao.mychat.bean.UpdateRespone o) { }
            public void Fail(String msg) { failed[0] = msg; }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        // Listing the uid as expired makes the server refuse the Init request.
        server.store.expired.add(String.valueOf(Config.uid));
        presenter.Init(map);
        waitFor("Fail", () -> failed[0] != null);
        // Besides reaching Fail with this message, the refusal starts LoginActivity, resets
        // Config.type to "0" and clears the saved uid.
        assertEquals("登录已失效，请重新登录", failed[0]);
        waitForStarted(LoginActivity.class);
        assertEquals("0", Config.type);
        assertEquals(0, session().getLong("uid", 0));
    }
}
