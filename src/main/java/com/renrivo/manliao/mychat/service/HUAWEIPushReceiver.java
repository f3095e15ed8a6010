/*
 * Receives the push token from the HMS PushReceiver callback, logs it, and stores it in the shared
 * ThirdPushTokenMgr singleton for later use.
 */
package com.renrivo.manliao.mychat.service;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.renrivo.manliao.mychat.push.ThirdPushTokenMgr;

public class HUAWEIPushReceiver extends PushReceiver {

    private static final String TAG = "HUAWEIPushReceiver";
    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        // 获取token
        Log.i(TAG, "onToken:" + token);
        // Every token delivered by the SDK replaces the value in the manager; there is no null or
        // empty check here.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
    }
}
