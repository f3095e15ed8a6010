// Stand-in for the vivo push SDK (not served here): the members this app calls.
package com.vivo.push;

import android.content.Context;

/** Records initialisation; no vivo service is contacted. */
public final class PushClient {

    private static PushClient instance;
    private final Context context;
    private boolean initialized;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context.getApplicationContext());
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
