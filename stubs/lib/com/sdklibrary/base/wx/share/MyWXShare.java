// Stand-in for the WeChat login helper library (not served here): the members this app calls.
package com.sdklibrary.base.wx.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * WeChat login. There is no WeChat app here, so a login fails, unless a test has set an account
 * with setTestAccount; then that account is reported as logged in. Callbacks run on the main
 * thread.
 */
public class MyWXShare {

    private static MyWXUserInfo testAccount;

    private final Activity activity;

    private MyWXShare(Activity activity) {
        this.activity = activity;
    }

    public static void setAppId(String id, String secret) {
    }

    /** Test hook: the account the next logins succeed with; null makes them fail. */
    public static void setTestAccount(MyWXUserInfo account) {
        testAccount = account;
    }

    public static MyWXShare newInstance(Activity activity) {
        return new MyWXShare(activity);
    }

    public void login(final MyWXLoginCallback callback) {
        final MyWXUserInfo account = testAccount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (account != null) {
                    callback.loginSuccess(account);
                } else {
                    callback.loginFail();
                }
            }
        });
    }
}
