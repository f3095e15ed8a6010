// Stand-in for the IM SDK's SessionWrapper: this app runs in one process.
package com.tencent.imsdk.session;

import android.content.Context;

public class SessionWrapper {
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
