// Stand-in for the Xiaomi push SDK (not served here): the members this app calls.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's push receiver. A broadcast carrying a MiPushCommandMessage in the extra
 * "command_message" is passed to onReceiveRegisterResult; one carrying a MiPushMessage in the extra
 * "clicked_message" is passed to onNotificationMessageClicked.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    /** Test hook: the extra a test puts a MiPushCommandMessage under. */
    public static final String EXTRA_COMMAND_MESSAGE = "command_message";
    /** Test hook: the extra a test puts a clicked MiPushMessage under. */
    public static final String EXTRA_CLICKED_MESSAGE = "clicked_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object command = intent.getSerializableExtra(EXTRA_COMMAND_MESSAGE);
        if (command instanceof MiPushCommandMessage) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) command);
        }
        Object clicked = intent.getSerializableExtra(EXTRA_CLICKED_MESSAGE);
        if (clicked instanceof MiPushMessage) {
            onNotificationMessageClicked(context, (MiPushMessage) clicked);
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
