// Stand-in for the Xiaomi push SDK (not served here): the members this app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Takes the registration request; no push service is contacted. */
public final class MiPushClient {

    private MiPushClient() {
    }

    public static void registerPush(Context context, String id, String key) {
    }
}
