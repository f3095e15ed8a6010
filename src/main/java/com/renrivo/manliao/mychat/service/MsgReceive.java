/*
 * Handles two Xiaomi push callbacks: the result of registration and a tap on a notification. A
 * registration result yields a regId only when the command is "register" and the result code is 0.
 * A non-empty id is copied into Config.mRegId, and the id is passed to ThirdPushTokenMgr after
 * every result. A tapped notification reopens the app at SplashActivity.
 */
package com.renrivo.manliao.mychat.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.myActivity.SplashActivity;
import com.renrivo.manliao.mychat.push.ThirdPushTokenMgr;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送消息接收
 */

public class MsgReceive extends PushMessageReceiver {

    /**
     * Per-instance field; it stays null unless this receiver has seen a successful register
     * result.
     */
    private String mRegId;
    private static final String TAG = "XiaomiMsgReceiver";

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.d(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument holds the id; the check covers a null or empty argument list,
        // in which case cmdArg1 is null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);


        Log.d(TAG, "cmd: " + command + " | arg: " + cmdArg1
                + " | result: " + message.getResultCode()
                + " | reason: " + message.getReason());
        if ("register".equals(command)) {
            // Result code 0 means success; any other code leaves mRegId unchanged.
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        }
        Log.d(TAG, "regId: " + mRegId);

        // Config.mRegId is overwritten only by a non-empty id, so a failed result keeps the
        // earlier value there.
        if (!TextUtils.isEmpty(mRegId)) {
            Config.mRegId = mRegId;

        }

        // Runs after every register callback whatever the outcome, so the manager can receive null
        // when no id was obtained.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(mRegId);

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        Intent intent = new Intent(context, SplashActivity.class);
        // A receiver context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required for
        // startActivity to succeed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
