// Stand-in for the Huawei HMS agent (not served here): the members this app calls.
package com.huawei.android.hms.agent;

import android.app.Application;

/** Initialisation always succeeds; no Huawei service is contacted. */
public final class HMSAgent {

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        return true;
    }
}
