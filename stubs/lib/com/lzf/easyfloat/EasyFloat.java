// Stand-in for the EasyFloat library (not served here): the members this app calls.
package com.lzf.easyfloat;

import android.app.Application;

/** Only initialisation is called by the app; it does nothing here. */
public final class EasyFloat {

    private EasyFloat() {
    }

    public static void init(Application app, boolean isDebug) {
    }
}
