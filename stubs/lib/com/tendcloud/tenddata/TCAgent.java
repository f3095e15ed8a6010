// Stand-in for the TalkingData analytics SDK (not served here): the members this app calls.
package com.tendcloud.tenddata;

import android.content.Context;

/** Takes its settings and keeps none; sends nothing anywhere. */
public final class TCAgent {

    public static boolean LOG_ON = false;

    private TCAgent() {
    }

    public static void init(Context ctx) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }
}
