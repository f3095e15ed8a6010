/*
 * Checks a list of permissions against the app's current grants.
 */
package com.renrivo.manliao.mychat.jurisdiction;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Tells whether any of the given permissions is still missing.
 */
public class PermissionsChecker {
    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Stores the application context, so the checker never keeps an Activity alive.
        mContext = context.getApplicationContext();
    }

    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission. An empty list returns false, meaning nothing is
        // missing.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
