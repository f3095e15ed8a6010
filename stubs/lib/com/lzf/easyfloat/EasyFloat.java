// Stand-in for the EasyFloat library (not served here): the members this app calls.
package com.lzf.easyfloat;

import android.app.Application;

/** Only initialisation is called by the app; it is recorded here. */
public final class EasyFloat {

    private static Application application;
    private static boolean debug;

    private EasyFloat() {
    }

    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static boolean isDebug() {
        return debug;
    }
}
