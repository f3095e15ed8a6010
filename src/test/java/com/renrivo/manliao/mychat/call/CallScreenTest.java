/*
 * Launches `TRTCMainActivity` directly on an order made in the fake server store and checks what
 * the running call does. It shows the peer, the timer and the busy flag. It ends on hang-up, on a
 * refused charge, on the peer's hang-up or on a forced close, and it scrolls warnings. It opens a
 * mini window or asks for overlay permission. Fake time comes from `seconds`, call signals go
 * through the relay once `online` has run, and the busy flag "zhuangtai" lives in session
 * preferences. Each ending test binds the host first, so the unbind on the server can be observed.
 */
package com.renrivo.manliao.mychat.call;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.trtc.TRTCMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TRTCMainActivity: the call shows the peer and its time, warnings, the mini window, and ends three ways. */
public class CallScreenTest extends CallCase {

    /** The call of 180 paid seconds on an order of the host's price, 30 diamonds a minute. */
    private TRTCMainActivity call() {
        String order;
        synchronized (server.store) {
            // The order is made under the store lock, like the other store accesses, because the
            // fake server works on the same objects from its own threads.
            order = server.store.newOrder(server.store.user(USER), HOST, 2, 30);
        }
        // The extras give this call 180 paid seconds, and the room id here is the user's uid.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TRTCMainActivity.class)
                .putExtra("sdkAppId", 0).putExtra("roomId", (int) USER).putExtra("idto", String.valueOf(HOST))
                .putExtra("fasongtype", "视频").putExtra("userId", String.valueOf(USER)).putExtra("userSig", "")
                .putExtra("Second", 180).putExtra("orderno", order).putExtra("nickname", "小雅").putExtra("avatar", "");
        return launch(TRTCMainActivity.class, i);
    }

    private static List<String> shown(TRTCMainActivity a) {
        // `shown` gathers every text under the decor view, so an assertion checks only whether a
        // text appears, not where.
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void showsThePeerAndTheRunningTimeWhileMarkedBusy() {
        TRTCMainActivity a = call();
        assertTrue(shown(a).contains("小雅"));
        assertTrue(shown(a).contains("视频通话中"));
        assertTrue(shown(a).contains("00:00"));
        // While the call screen is open, the busy flag is "1", which the end tests expect to go
        // back to "0".
        assertEquals("1", zhuangtai());
        assertEquals(a, TRTCMainActivity.mActivity);
        // The timer shows minutes and seconds, so 65 fake seconds read "01:05".
        seconds(65);
        assertTrue(shown(a).contains("01:05"));
    }

    @Test
    public void hangUpSendsTheSignalUnbindsAndEnds() {
        bindHost(USER);
        // The user goes online so the hang-up signal reaches the relay, where `userSignals` can
        // read it.
        online();
        TRTCMainActivity a = call();
        a.findViewById(R.id.trtc_guaduan).performClick();
        assertTrue(a.isFinishing());
        assertEquals("0", zhuangtai());
        waitFor("the hang-up and unbind", () -> userSignals().contains("挂") && hostBoundTo() == 0);
    }

    @Test
    public void aRefusedChargeEndsTheCallWithTheServersMessage() {
        synchronized (server.store) {
            // With 40 diamonds, the first minute costs 30 and leaves 10. The next minute needs 30,
            // which is 20 short, and the refusal carries exactly that shortfall.
            server.store.user(USER).addProperty("gold", 40);
        }
        bindHost(USER);
        online();
        TRTCMainActivity a = call();
        waitFor("the first minute", () -> gold() == 10);
        // Passing 60 seconds triggers the second charge, which the server refuses.
        seconds(60);
        waitFor("the refusal", a::isFinishing);
        assertEquals("钻石余额不足，还差20钻石", ShadowToast.getTextOfLatestToast());
        assertEquals("0", zhuangtai());
        waitFor("the hang-up and unbind", () -> userSignals().contains("挂") && hostBoundTo() == 0);
    }

    @Test
    public void thePeersHangUpAndTheServersForcedCloseEndTheCall() {
        bindHost(USER);
        online();
        TRTCMainActivity a = call();
        hostSends("挂");
        waitFor("the end of the call", a::isFinishing);
        // When the host hangs up, the call ends with a toast, clears the busy flag and unbinds the
        // host.
        assertEquals("对方已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", zhuangtai());
        waitFor("the unbind", () -> hostBoundTo() == 0);

        // The second call reuses the same online session. After the forced close, the user has
        // still sent no signal, so neither ending sends a hang-up.
        TRTCMainActivity b = call();
        systemSends("type=notTr");
        waitFor("the forced close", b::isFinishing);
        assertEquals("0", zhuangtai());
        assertTrue(userSignals().isEmpty());
    }

    @Test
    public void aWarningScrollsInTheBarrage() {
        online();
        TRTCMainActivity a = call();
        ViewGroup barrage = a.findViewById(R.id.trtc_barrage);
        List<String> entered = new ArrayList<>();
        // Each barrage entry is removed once it has crossed the screen, so its text must be
        // recorded when it is added.
        barrage.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                entered.addAll(texts(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        systemSends("type=warn");
        waitFor("the warning", () -> entered.contains("系统检测到视频可能存在违规行为，请文明聊天～"));
        waitFor("the warning to cross", () -> barrage.getChildCount() == 0);
        // A warning only scrolls by and leaves the call open.
        assertTrue(!a.isFinishing());
    }

    @Test
    public void theMiniWindowShowsTheCallAndLeadsBack() {
        // The property holds only for this test and is cleared in `finally`, because system
        // properties outlive the test in the same JVM.
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            ShadowSettings.setCanDrawOverlays(true);
            TRTCMainActivity a = call();
            ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
            a.findViewById(R.id.trtc_small).performClick();
            waitFor("the mini window", () -> window(wm) != null);
            View w = window(wm);
            // The mini window is added as an application overlay, which is why this test grants
            // the overlay permission first.
            assertEquals(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    ((android.view.WindowManager.LayoutParams) w.getLayoutParams()).type);
            assertTrue(texts(w).contains("小雅"));
            // The mini window's timer keeps counting, and reads "00:02" after two fake seconds.
            seconds(2);
            assertTrue(texts(w).contains("00:02"));
            w.findViewById(R.id.trtc_window_back).performClick();
            Intent back = waitForStarted(TRTCMainActivity.class);
            // The return intent carries `FLAG_ACTIVITY_NEW_TASK`, which Android requires when an
            // activity is started from outside an activity.
            assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            waitFor("the window to close", () -> window(wm) == null);
            // Going to the mini window leaves the call screen running, so the back button returns
            // to the same call.
            assertTrue(!a.isFinishing());
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    private static View window(ShadowWindowManagerImpl wm) {
        // The mini window is recognised by its back button among all the views the window manager
        // holds. A null result means it is closed, so the same lookup serves for waiting both for
        // it to open and for it to close.
        for (View v : wm.getViews()) if (v.findViewById(R.id.trtc_window_back) != null) return v;
        return null;
    }

    @Test
    public void withoutTheOverlayPermissionTheWindowIsNotOpened() {
        ShadowSettings.setCanDrawOverlays(false);
        TRTCMainActivity a = call();
        a.findViewById(R.id.trtc_small).performClick();
        // Without the permission, no window is added. The screen shows a toast and opens the
        // overlay settings page instead.
        assertEquals("请开启悬浮窗权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
    }
}
