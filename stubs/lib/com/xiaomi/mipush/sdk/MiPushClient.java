// Stand-in for the Xiaomi push SDK (not served here): the members this app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Records the registration request; no push service is contacted. */
public final class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    private static String appId;
    private static String appKey;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
