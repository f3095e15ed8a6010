package com.renrivo.manliao.mychat.account;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.bean.LoginRespone;
import com.renrivo.manliao.mychat.myActivity.CompleteInfoActivity;
import com.renrivo.manliao.mychat.myActivity.LoginActivity;
import com.renrivo.manliao.mychat.myActivity.MainActivity;
import com.renrivo.manliao.mychat.myActivity.PhoneLoginActivity;
import com.renrivo.manliao.mychat.myActivity.SplashActivity;
import com.renrivo.manliao.mychat.util.SharedPreferenceUtils;
import com.sdklibrary.base.wx.share.MyWXShare;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AccountCase {
    /**
     * Unknown to the store unless a test attaches it to an account, so a login with it creates a
     * new account.
     */
    private static final String MOBILE = "13800000001";

    /**
     * setup() runs the full create/start/resume cycle, so the views can be tapped at once.
     */
    private PhoneLoginActivity phoneScreen() {
        return Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
    }

    /**
     * Each call builds a new LoginActivity; tests that log in twice take a fresh screen each time.
     */
    private LoginActivity loginScreen() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper(); // the one-tap environment check answers
        return a;
    }

    /** Asks the phone screen for a code and returns the one the server made for it. */
    private String requestCode(PhoneLoginActivity a, String mobile) {
        // The code request goes through the screen as a user would, so the screen's own checks run
        // first.
        type(a.findViewById(R.id.edit_user), mobile);
        tap(a.findViewById(R.id.text_huoqu));
        TextView button = a.findViewById(R.id.text_huoqu);
        // The countdown label appears only once the request has succeeded. If the server refuses,
        // waitFor fails after five seconds.
        waitFor("countdown", () -> button.getText().toString().startsWith("剩余"));
        // Reads the code straight from the store. It returns null once a code has been used.
        return server.store.lastCode(mobile, "login");
    }

    /**
     * Doesn't wait for the outcome; callers wait for the screen they expect to start.
     */
    private void phoneLogin(String mobile) {
        PhoneLoginActivity a = phoneScreen();
        type(a.findViewById(R.id.edit_code), requestCode(a, mobile));
        tap(a.findViewById(R.id.login_text));
    }

    @Test
    public void phoneLoginCountsDownThenLogsInANewAccount() {
        PhoneLoginActivity a = phoneScreen();
        String code = requestCode(a, MOBILE);
        TextView button = a.findViewById(R.id.text_huoqu);
        // The server issues six-digit codes.
        assertTrue(code.matches("\\d{6}"));
        assertFalse(button.isEnabled());
        // Advancing the looper clock 61 seconds runs the countdown out, so the label resets and
        // the button is enabled again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());

        type(a.findViewById(R.id.edit_code), code);
        tap(a.findViewById(R.id.login_text));
        // A new number lands on CompleteInfoActivity rather than MainActivity.
        waitForStarted(CompleteInfoActivity.class);
        JsonObject user = userWith("mobile", MOBILE);
        // The new account is stored with sex "2".
        assertEquals("2", user.get("sex").getAsString());
        assertEquals(user.get("uid").getAsLong(), session().getLong("uid", 0));
        assertEquals(Long.parseLong(MOBILE), Config.mobile);
        // A successful login consumes the code.
        assertNull("a code serves once", server.store.lastCode(MOBILE, "login"));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        // Both endpoints are replaced by counters. A count still at 0 proves the empty fields were
        // refused on the device.
        final int[] asked = new int[1];
        server.api("mobile/getvericode", req -> { asked[0]++; return new JsonObject(); });
        server.api("login/umobile", req -> { asked[0]++; return new JsonObject(); });
        PhoneLoginActivity a = phoneScreen();
        // Blanks count as an empty number.
        type(a.findViewById(R.id.edit_user), "  ");
        tap(a.findViewById(R.id.text_huoqu));
        assertEquals("请输入手机号", toast());
        tap(a.findViewById(R.id.login_text));
        assertEquals("请输入手机号", toast());
        type(a.findViewById(R.id.edit_user), MOBILE);
        tap(a.findViewById(R.id.login_text));
        assertEquals("请输入验证码", toast());
        // Gives any stray request 300 ms to reach the server before the count is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0, asked[0]);
        assertEquals("获取验证码", ((TextView) a.findViewById(R.id.text_huoqu)).getText().toString());
        // The toolbar's back image opens LoginActivity and finishes the phone screen.
        tap(a.findViewById(R.id.toolbar_image));
        waitForStarted(LoginActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongOrMissingCodesAndBadNumbersAreRefusedWithTheServersMessage() {
        // No code was requested for this number, so the refusal text comes from the server.
        PhoneLoginActivity a = phoneScreen();
        type(a.findViewById(R.id.edit_user), MOBILE);
        type(a.findViewById(R.id.edit_code), "123456");
        tap(a.findViewById(R.id.login_text));
        waitFor("refusal", () -> "请先获取验证码".equals(toast()));

        // A five-digit number passes the empty check but is refused by the server; no countdown
        // starts, so the button stays enabled.
        type(a.findViewById(R.id.edit_user), "12345");
        tap(a.findViewById(R.id.text_huoqu));
        waitFor("refusal", () -> "请输入正确的手机号".equals(toast()));
        assertTrue(a.findViewById(R.id.text_huoqu).isEnabled());

        String code = requestCode(a, MOBILE);
        // Picks a code that surely differs from the real one: "000000", or "111111" when the real
        // code is "000000".
        type(a.findViewById(R.id.edit_code), code.equals("000000") ? "111111" : "000000");
        tap(a.findViewById(R.id.login_text));
        waitFor("refusal", () -> "验证码错误".equals(toast()));
        // A wrong code starts nothing, creates no account and leaves the issued code usable.
        assertTrue(nothingStarted());
        assertNull(userWith("mobile", MOBILE));
        assertEquals("the right code still works", code, server.store.lastCode(MOBILE, "login"));
    }

    @Test
    public void knownMobileWithSexGoesToItsAccountAndMain() {
        // Account 100001 already exists in the store. Giving it the mobile makes the login match
        // it, and the flag set to 0 turns quick chat off.
        JsonObject known = server.store.user(100001);
        known.addProperty("mobile", Long.parseLong(MOBILE));
        known.addProperty("is_show_videochat_btn", 0);
        // Compared at the end to prove that no account was added.
        int before = server.store.users.size();
        phoneLogin(MOBILE);
        Intent main = waitForStarted(MainActivity.class);
        assertEquals(100001, Config.uid);
        assertEquals("阿杰", Config.nickname);
        assertEquals(before, server.store.users.size());

        // the server has quick chat off for this account: the home tab shows no 闪聊 tag
        Fragment home = launch(MainActivity.class, main).getSupportFragmentManager().getFragments().get(0);
        RecyclerView tags = home.getView().findViewById(R.id.re);
        waitFor("the tags", () -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 0);
        assertEquals(3, tags.getAdapter().getItemCount());
        // row() lays out each row 720 pixels wide before reading its tag text.
        for (int i = 0; i < 3; i++) assertNotEquals("闪聊", text(row(tags, i), R.id.btn_tag));
    }

    @Test
    public void wechatLoginMakesAnAccountFromWeChatAndReusesIt() {
        // The WeChat profile reports sex 2.
        MyWXShare.setTestAccount(wx("o1", "微信小美", 2));
        tap(loginScreen().findViewById(R.id.wechatlogin));
        waitForStarted(MainActivity.class);
        JsonObject user = userWith("openid", "o1");
        // The stored sex is "1", even though the WeChat profile gave 2.
        assertEquals("1", user.get("sex").getAsString());
        assertEquals("http://img.example/o1.png", user.get("avatar").getAsString());
        assertEquals(user.get("uid").getAsLong(), Config.uid);
        // Config.wx holds the WeChat nickname.
        assertEquals("微信小美", Config.wx);
        assertEquals(1, session().getInt("is_show_videochat_btn", 0));

        // A second login with the same openid adds no account and signs into the same uid.
        int before = server.store.users.size();
        tap(loginScreen().findViewById(R.id.wechatlogin));
        waitForStarted(MainActivity.class);
        assertEquals(before, server.store.users.size());
        assertEquals(user.get("uid").getAsLong(), Config.uid);
    }

    @Test
    public void wechatLoginWithoutWeChatStaysOnTheLoginScreen() {
        // AccountCase cleared the WeChat account, so the tap gets no user.
        int before = server.store.users.size();
        LoginActivity a = loginScreen();
        tap(a.findViewById(R.id.wechatlogin));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(nothingStarted());
        assertFalse(a.isFinishing());
        // The failure is silent: no toast, no screen, no account.
        assertNull(toast());
        assertEquals(before, server.store.users.size());
    }

    @Test
    public void oneTapLoginLogsInTheCarrierNumber() {
        // The token stands for the number the carrier reports; this one is unknown, so a new
        // account is made.
        PhoneNumberAuthHelper.setTestToken("13700000002");
        tap(loginScreen().findViewById(R.id.phonelogin));
        waitForStarted(CompleteInfoActivity.class);
        JsonObject user = userWith("mobile", "13700000002");
        assertEquals(user.get("uid").getAsLong(), session().getLong("uid", 0));
        assertEquals(user.get("token").getAsString(), Config.token);
        // The auth page is closed after a successful login.
        assertFalse(PhoneNumberAuthHelper.peekInstance().isLoginPageShown());
    }

    @Test
    public void oneTapLoginCutOffIsToldAndClosesTheAuthPage() {
        // The server closes the exchange without answering, which the app reports as a network
        // error.
        server.raw("login/aliMobileLogin", ex -> ex.close());
        PhoneNumberAuthHelper.setTestToken("13700000002");
        tap(loginScreen().findViewById(R.id.phonelogin));
        waitFor("the network error", () -> "网络异常".equals(toast()));
        assertFalse(PhoneNumberAuthHelper.peekInstance().isLoginPageShown());
        assertTrue(nothingStarted());
    }

    @Test
    public void oneTapRefusalShowsTheMessageAndAFailedTokenLeadsToPhoneLogin() {
        // A token that is not a number makes the server refuse, and the app shows that message as
        // a toast.
        PhoneNumberAuthHelper.setTestToken("not-a-number");
        LoginActivity a = loginScreen();
        tap(a.findViewById(R.id.phonelogin));
        waitFor("refusal", () -> "一键登录失败，请使用验证码登录".equals(toast()));
        assertTrue(nothingStarted());

        // With no token, the first tap starts nothing and the second opens PhoneLoginActivity.
        PhoneNumberAuthHelper.setTestToken(null);
        tap(a.findViewById(R.id.phonelogin)); // the carrier gives no token
        assertTrue(nothingStarted());
        tap(a.findViewById(R.id.phonelogin));
        waitForStarted(PhoneLoginActivity.class);
        // The auth page's registered view switch_acc_tv also leads to PhoneLoginActivity.
        assertTrue("the auth page's code-login link", PhoneNumberAuthHelper.peekInstance().clickRegisteredView("switch_acc_tv", a));
        waitForStarted(PhoneLoginActivity.class);
    }

    @Test
    public void eachLoginPathSurvivesARestart() {
        // Attaches MOBILE to 100001, so both the code login and the later one-tap login reach that
        // existing account and MainActivity.
        server.store.user(100001).addProperty("mobile", Long.parseLong(MOBILE));
        phoneLogin(MOBILE);
        waitForStarted(MainActivity.class);
        restartRestores(100001);

        MyWXShare.setTestAccount(wx("o2", "阿明", 1));
        tap(loginScreen().findViewById(R.id.wechatlogin));
        waitForStarted(MainActivity.class);
        // The WeChat account o2 is new, yet it too goes straight to MainActivity.
        restartRestores(userWith("openid", "o2").get("uid").getAsLong());

        PhoneNumberAuthHelper.setTestToken(MOBILE);
        tap(loginScreen().findViewById(R.id.phonelogin));
        waitForStarted(MainActivity.class);
        restartRestores(100001);
    }

    /** A restart with a cleared memory reopens the main screen with the saved session of uid. */
    private void restartRestores(long uid) {
        // Clearing these Config fields leaves the saved session as the only source to restore
        // from.
        Config.uid = 0;
        Config.token = null;
        Config.sex = null;
        Config.nickname = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStarted(MainActivity.class);
        JsonObject user = server.store.user(uid);
        assertEquals(uid, Config.uid);
        assertEquals(user.get("token").getAsString(), Config.token);
        assertEquals(user.get("sex").getAsString(), Config.sex);
        assertEquals(user.get("nickname").getAsString(), Config.nickname);
        // The saved LoginRespone under "user_info" must still carry its info.
        assertNotNull(((LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info")).getInfo());
    }
}
