// Stand-in for the OPPO (HeyTap) push SDK (not served here): the members this app calls.
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.callback.PushCallback;

/** Push is not supported on this stand-in; a registration request is only recorded. */
public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private String appKey;
    private String appSecret;
    private PushCallback callback;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void register(Context context, String key, String secret, PushCallback pushCallback) {
        appKey = key;
        appSecret = secret;
        callback = pushCallback;
    }

    public String getAppKey() {
        return appKey;
    }

    public PushCallback getPushCallback() {
        return callback;
    }
}
