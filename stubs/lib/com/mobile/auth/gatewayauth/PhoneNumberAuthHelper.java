// Stand-in for the carrier one-tap login SDK (not served here): the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One-tap login through the carrier. There is no SIM or carrier network here, so the environment
 * check and the token request fail (code "600008"), unless a test has set a token with
 * setTestToken: then the environment check succeeds (code "600024") and getLoginToken opens the
 * (pretend) auth page and reports {"code":"600000","token":...}. Results reach the listener on the
 * main thread.
 */
public class PhoneNumberAuthHelper {

    private static final String CODE_SUCCESS = "600000";
    private static final String CODE_ENV_OK = "600024";
    private static final String CODE_NO_NETWORK = "600008";

    private static PhoneNumberAuthHelper instance;
    private static String testToken;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, AuthRegisterViewConfig> registeredViews = new LinkedHashMap<>();
    private TokenResultListener listener;
    private boolean loginPageShown;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context ctx, TokenResultListener resultListener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = resultListener;
        return instance;
    }

    /** Test hook: the helper handed out by getInstance, or null if none was made yet. */
    public static synchronized PhoneNumberAuthHelper peekInstance() {
        return instance;
    }

    /** Test hook: the token a one-tap login yields; null means there is no carrier login. */
    public static void setTestToken(String token) {
        testToken = token;
    }

    public void setAuthListener(TokenResultListener resultListener) {
        listener = resultListener;
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int type) {
        if (testToken != null) {
            report(true, json(CODE_ENV_OK, "msg", "terminal supports one-tap login"));
        } else {
            report(false, json(CODE_NO_NETWORK, "msg", "no mobile network or SIM"));
        }
    }

    public void getLoginToken(Context ctx, int timeoutMillis) {
        String token = testToken;
        if (token != null) {
            loginPageShown = true;
            report(true, json(CODE_SUCCESS, "token", token));
        } else {
            report(false, json(CODE_NO_NETWORK, "msg", "no mobile network or SIM"));
        }
    }

    public void quitLoginPage() {
        loginPageShown = false;
    }

    /** Test hook: whether a one-tap login has opened the auth page and it was not quit since. */
    public boolean isLoginPageShown() {
        return loginPageShown;
    }

    public void hideLoginLoading() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
        registeredViews.clear();
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        registeredViews.put(name, config);
    }

    /** Test hook: taps the custom view registered under this name; false if there is none. */
    public boolean clickRegisteredView(String name, Context ctx) {
        AuthRegisterViewConfig config = registeredViews.get(name);
        if (config == null) return false;
        if (config.getCustomInterface() != null) config.getCustomInterface().onClick(ctx);
        return true;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    private static String json(String code, String key, String value) {
        try {
            return new JSONObject().put("code", code).put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void report(final boolean success, final String ret) {
        final TokenResultListener target = listener;
        if (target == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    target.onTokenSuccess(ret);
                } else {
                    target.onTokenFailed(ret);
                }
            }
        });
    }
}
