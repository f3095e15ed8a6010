// Stand-in for the OPPO (HeyTap) push SDK (not served here): the members this app calls.
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.callback.PushCallback;

/** Push is not supported on this stand-in; a registration request does nothing. */
public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void register(Context context, String key, String secret, PushCallback pushCallback) {
    }
}
