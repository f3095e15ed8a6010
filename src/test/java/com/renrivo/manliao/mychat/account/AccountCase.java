package com.renrivo.manliao.mychat.account;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.renrivo.manliao.mychat.ServerCase;
import com.sdklibrary.base.wx.share.MyWXShare;
import com.sdklibrary.base.wx.share.MyWXUserInfo;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the account tests: no WeChat account or one-tap token unless a test sets one. */
public abstract class AccountCase extends ServerCase {

    @Before
    public void resetSignIn() {
        MyWXShare.setTestAccount(null);
        PhoneNumberAuthHelper.setTestToken(null);
    }

    static void type(View v, String text) {
        ((TextView) v).setText(text);
    }

    static MyWXUserInfo wx(String openid, String nickname, int sex) {
        MyWXUserInfo u = new MyWXUserInfo();
        u.setOpenid(openid);
        u.setUnionid("union-" + openid);
        u.setAccess_token("at-" + openid);
        u.setNickname(nickname);
        u.setSex(sex);
        u.setHeadimgurl("http://img.example/" + openid + ".png");
        u.setProvince("浙江");
        u.setCity("杭州");
        return u;
    }

    /** The server's account with this value under key, or null. */
    JsonObject userWith(String key, String value) {
        for (JsonObject u : server.store.users.values()) {
            if (u.has(key) && !u.get(key).isJsonNull() && u.get(key).getAsString().equals(value)) return u;
        }
        return null;
    }

    /** Nothing was started: the screen stays where it was. */
    static boolean nothingStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null;
    }
}
