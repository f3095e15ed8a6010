// Stand-in for the vivo push SDK (not served here): the members this app calls.
package com.vivo.push;

import android.content.Context;

/** Initialisation does nothing; no vivo service is contacted. */
public final class PushClient {

    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public void initialize() {
    }
}
