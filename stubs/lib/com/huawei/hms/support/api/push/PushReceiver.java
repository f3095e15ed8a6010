// Stand-in for the Huawei push SDK (not served here): the members this app calls.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the app's Huawei push receiver. A broadcast with the string extra "device_token" is
 * passed to onToken along with the intent's extras.
 */
public abstract class PushReceiver extends BroadcastReceiver {

    private static final String EXTRA_TOKEN = "device_token";

    @Override
    public void onReceive(Context context, Intent intent) {
        String token = intent.getStringExtra(EXTRA_TOKEN);
        if (token != null) {
            Bundle extras = intent.getExtras();
            onToken(context, token, extras == null ? new Bundle() : extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }
}
