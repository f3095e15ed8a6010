/*
 * Checks how `VideoService` handles an ordinary text from the host. It starts `MagIMMusicService`
 * for the sound and posts a `SHOW_MSG_EASYFLOAT` event, which `Notices` records. Each test
 * registers its own `Notices` on the default bus and unregisters it in `finally`. The second test
 * makes sure that a service created and destroyed earlier does not handle the same message a
 * second time.
 */
package com.renrivo.manliao.mychat.call;

import android.content.Intent;

import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.eventbus.Event;
import com.renrivo.manliao.mychat.eventbus.EventKey;
import com.renrivo.manliao.mychat.service.MagIMMusicService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** VideoService: an ordinary message rings the notification sound and, on the main tabs, raises the floating notice. */
public class MessageServiceTest extends CallCase {

    public static class Notices {
        final List<Event> got = new ArrayList<>();

        @Subscribe
        public void on(Event e) {
            if (e.msg == EventKey.SHOW_MSG_EASYFLOAT) got.add(e);
        }
    }

    @Test
    public void aTextMessageRingsAndRaisesTheFloatingNotice() {
        Notices notices = new Notices();
        EventBus.getDefault().register(notices);
        try {
            // `signIn` leaves this flag at 1, and this test sets it to 0 before the message
            // arrives.
            Config.MSG_EASYFLOAT = 0;
            online();
            relay().sendText(HOST, USER, "你好呀");
            waitFor("the notice", () -> !notices.got.isEmpty());
            Event e = notices.got.get(0);
            assertEquals(String.valueOf(HOST), e.chatInfo.getId());
            Intent sound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(MagIMMusicService.class.getName(), sound.getComponent().getClassName());
        } finally {
            EventBus.getDefault().unregister(notices);
        }
    }

    @Test
    public void aServiceCreatedAgainHandlesEachMessageOnce() throws InterruptedException {
        Notices notices = new Notices();
        EventBus.getDefault().register(notices);
        try {
            Config.MSG_EASYFLOAT = 0;
            // A first service is created and destroyed, so that a listener it left behind would
            // show up as a second notice.
            org.robolectric.Robolectric.buildService(com.renrivo.manliao.mychat.service.VideoService.class).create().destroy();
            online();
            relay().sendText(HOST, USER, "你好呀");
            waitFor("the notice", () -> !notices.got.isEmpty());
            // The pause and the idle give a duplicate notice time to arrive before the test counts
            // exactly one.
            Thread.sleep(300);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals(1, notices.got.size());
        } finally {
            EventBus.getDefault().unregister(notices);
        }
    }
}
