// Stand-in for the TalkingData analytics SDK (not served here): the members this app calls.
package com.tendcloud.tenddata;

import android.content.Context;

/** Records its settings; sends nothing anywhere. */
public final class TCAgent {

    public static boolean LOG_ON = false;

    private static Context context;
    private static boolean reportUncaughtExceptions;

    private TCAgent() {
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        reportUncaughtExceptions = enabled;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static boolean isReportUncaughtExceptions() {
        return reportUncaughtExceptions;
    }
}
