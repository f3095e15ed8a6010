// Stand-in for the Huawei HMS agent (not served here): the members this app calls.
package com.huawei.android.hms.agent;

import android.app.Application;

/** Records initialisation; no Huawei service is contacted. */
public final class HMSAgent {

    private static Application application;

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        application = app;
        return true;
    }

    public static boolean isInitialized() {
        return application != null;
    }
}
