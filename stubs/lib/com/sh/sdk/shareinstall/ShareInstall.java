// Stand-in for the ShareInstall SDK (not served here): the members this app calls.
package com.sh.sdk.shareinstall;

import android.content.Context;

/** Initialisation does nothing; there are no install parameters on this stand-in. */
public final class ShareInstall {

    private static final ShareInstall INSTANCE = new ShareInstall();

    private ShareInstall() {
    }

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
    }
}
