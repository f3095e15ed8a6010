/*
 * Tests the screens under settings for the signed-in seed user, starting from SettingActivity
 * launched directly with status 0 rather than through the tab. Phone binding asks the stub store
 * for the code it issued, then checks a wrong and a right code against the stored mobile. WeChat
 * binding uses MyWXShare's test account in place of the WeChat app. Account deletion and logout
 * both return to the login screen and clear the session's "type"; only deletion also removes the
 * user from the store.
 */
package com.renrivo.manliao.mychat.me;

import android.content.Intent;
import android.view.View;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.myActivity.BindingPhoneActivity;
import com.renrivo.manliao.mychat.myActivity.LoginActivity;
import com.renrivo.manliao.mychat.myActivity.SecurityActivity;
import com.renrivo.manliao.mychat.myActivity.SettingActivity;
import com.renrivo.manliao.mychat.myActivity.TongyongActivity;
import com.renrivo.manliao.mychat.myActivity.WriteOffAccountActivity;
import com.sdklibrary.base.wx.share.MyWXShare;
import com.sdklibrary.base.wx.share.MyWXUserInfo;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Security (phone and WeChat binding), general settings, account deletion and logout. */
public class SettingsTest extends MeCase {

    private SettingActivity settings() {
        return launch(SettingActivity.class, new Intent().putExtra("status", 0));
    }

    @Test
    public void bindsPhoneWithItsCode() {
        View s = settings().getWindow().getDecorView();
        // Built with a controller rather than launch() so that pause and resume can later make it
        // reload the binding state.
        ActivityController<SecurityActivity> security = Robolectric.buildActivity(SecurityActivity.class, open(s, R.id.me_setting_security, SecurityActivity.class)).setup();
        View v = security.get().getWindow().getDecorView();
        assertEquals("未绑定", text(v, R.id.phonezhuangtai));
        assertEquals("未绑定", text(v, R.id.wechatzhuangtai));

        BindingPhoneActivity bind = launch(BindingPhoneActivity.class, open(v, R.id.rebinding, BindingPhoneActivity.class));
        View b = bind.getWindow().getDecorView();
        type(b, R.id.edit_user, "13812345678");
        tap(b, R.id.text_huoqu);
        // The button's countdown text ("剩余…") shows that the code request was accepted.
        waitFor("the code", () -> text(b, R.id.text_huoqu).startsWith("剩余"));
        String code = server.store.lastCode("13812345678", "bind");
        // Picks a code sure to differ from the issued one: if the issued code is "000000",
        // "111111" is typed, otherwise "000000".
        type(b, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        tap(b, R.id.Submission);
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(bind.isFinishing());
        assertEquals(0, user().get("mobile").getAsLong());

        type(b, R.id.edit_code, code);
        tap(b, R.id.Submission);
        waitFor("the binding", bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(13812345678L, user().get("mobile").getAsLong());
        security.pause().resume();
        // The bound phone is shown masked, first three and last four digits kept: 13812345678
        // gives 138****5678.
        assertEquals("138****5678", text(v, R.id.phonezhuangtai));
    }

    @Test
    public void bindsWechat() {
        MyWXUserInfo wx = new MyWXUserInfo();
        wx.setOpenid("o-me-1");
        wx.setUnionid("u-me-1");
        wx.setAccess_token("at");
        wx.setNickname("山里人");
        // WeChat login then yields this account with no app; MeCase resets it to null before each
        // test.
        MyWXShare.setTestAccount(wx);
        SecurityActivity security = launch(SecurityActivity.class, new Intent());
        View v = security.getWindow().getDecorView();
        tap(v, R.id.reweixin);
        waitFor("the binding", () -> "绑定成功".equals(toast()));
        assertEquals("山里人", text(v, R.id.wechatzhuangtai));
        assertEquals("o-me-1", user().get("openid").getAsString());

        // Another user now holds "o-me-2", so binding that openid is refused and the stored openid
        // stays "o-me-1".
        server.store.user(10001).addProperty("openid", "o-me-2");
        wx.setOpenid("o-me-2");
        tap(v, R.id.reweixin);
        waitFor("the refusal", () -> "该微信已绑定其他账号".equals(toast()));
        assertEquals("o-me-1", user().get("openid").getAsString());
    }

    @Test
    public void showsVersionAndClearsCache() throws Exception {
        // A 5000-byte file in the cache dir makes the shown size more than "0K"; clearing deletes
        // it and resets the label.
        File junk = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[5000]);
        }
        TongyongActivity general = launch(TongyongActivity.class, open(settings().getWindow().getDecorView(), R.id.me_setting_general, TongyongActivity.class));
        View v = general.getWindow().getDecorView();
        assertTrue(text(v, R.id.banbentext).startsWith("V"));
        assertNotEquals("0K", text(v, R.id.setting_activity_tv_clear_cache));
        tap(v, R.id.setting_activity_rl_clear_cache);
        assertEquals("0K", text(v, R.id.setting_activity_tv_clear_cache));
        assertFalse(junk.exists());
    }

    @Test
    public void deletesTheAccount() {
        WriteOffAccountActivity off = launch(WriteOffAccountActivity.class, open(settings().getWindow().getDecorView(), R.id.me_setting_cancel, WriteOffAccountActivity.class));
        tap(off.getWindow().getDecorView(), R.id.btn_cancel);
        waitForStarted(LoginActivity.class);
        // Deletion removes the user from the store and resets Config.type to "0", while logout
        // keeps the user.
        assertFalse(server.store.users.containsKey(UID));
        assertNull(session().getString("type", null));
        assertEquals("0", Config.type);
    }

    @Test
    public void logsOut() {
        tap(settings().getWindow().getDecorView(), R.id.me_setting_logout);
        waitForStarted(LoginActivity.class);
        assertNull(session().getString("type", null));
        assertTrue(server.store.users.containsKey(UID));
    }
}
