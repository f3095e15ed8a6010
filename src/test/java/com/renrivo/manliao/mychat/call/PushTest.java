/*
 * Drives the push receivers directly with hand-built intents and checks their results: a clicked
 * Xiaomi message must start SplashActivity, and a Xiaomi register command or a Huawei token intent
 * must leave the token in ThirdPushTokenMgr. The Xiaomi test also checks that a failed
 * registration leaves the earlier id in Config.mRegId.
 */
package com.renrivo.manliao.mychat.call;

import android.app.Application;
import android.content.Intent;

import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.myActivity.SplashActivity;
import com.renrivo.manliao.mychat.push.ThirdPushTokenMgr;
import com.renrivo.manliao.mychat.service.HUAWEIPushReceiver;
import com.renrivo.manliao.mychat.service.MsgReceive;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The push receivers: a Xiaomi notification click opens the app; the tokens reach ThirdPushTokenMgr. */
public class PushTest extends CallCase {
    /**
     * The receivers are handed the application context, not an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aXiaomiNotificationClickOpensTheApp() {
        MiPushMessage m = new MiPushMessage();
        m.setContent("你有一条新消息");
        // The message is delivered under the clicked-message extra, the path a notification tap
        // takes.
        new MsgReceive().onReceive(app, new Intent().putExtra(PushMessageReceiver.EXTRA_CLICKED_MESSAGE, m));
        Intent started = waitForStarted(SplashActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag must be set on the launched intent.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aXiaomiRegistrationHandsOverItsIdOnlyWhenItSucceeded() {
        // Cleared first so that an id left by an earlier test cannot satisfy the assertions.
        Config.mRegId = "";
        new MsgReceive().onReceive(app, new Intent().putExtra(PushMessageReceiver.EXTRA_COMMAND_MESSAGE, register(0, "xm-1")));
        assertEquals("xm-1", Config.mRegId);
        assertEquals("xm-1", ThirdPushTokenMgr.getInstance().getThirdPushToken());

        // A non-zero result code is a failed registration, so "xm-2" must not replace "xm-1".
        new MsgReceive().onReceive(app, new Intent().putExtra(PushMessageReceiver.EXTRA_COMMAND_MESSAGE, register(70000001, "xm-2")));
        assertEquals("xm-1", Config.mRegId);
    }

    @Test
    public void aHuaweiTokenIsHandedOver() {
        // The token travels in the "device_token" extra.
        new HUAWEIPushReceiver().onReceive(app, new Intent().putExtra("device_token", "hw-1"));
        assertEquals("hw-1", ThirdPushTokenMgr.getInstance().getThirdPushToken());
    }

    /**
     * Builds a "register" command result whose single argument is the registration id.
     */
    private static MiPushCommandMessage register(long result, String id) {
        MiPushCommandMessage c = new MiPushCommandMessage();
        c.setCommand("register");
        c.setResultCode(result);
        c.setCommandArguments(Collections.singletonList(id));
        return c;
    }
}
