/*
 * Checks how an invitation reaches the user. Once `online` has logged in and started
 * `VideoService`, the host's "接" signal makes the service open `JietingActivity` with the host's
 * id, name and call type. A user who is already busy is answered with "通话" instead. Answering
 * checks the balance, then accepts and opens the charged call, while declining hangs up and
 * unbinds. Every check reads the user's replies from relay history and the host binding from the
 * server store.
 */
package com.renrivo.manliao.mychat.call;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.myActivity.JietingActivity;
import com.renrivo.manliao.mychat.trtc.TRTCMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VideoService and JietingActivity: a host's invitation rings the idle user, who answers or declines. */
public class IncomingCallTest extends CallCase {

    private JietingActivity invited() {
        online();
        hostSends("接");
        Intent i = waitForStarted(JietingActivity.class);
        assertEquals(String.valueOf(HOST), i.getStringExtra("id"));
        assertEquals("小雅", i.getStringExtra("nickname"));
        assertEquals("视频", i.getStringExtra("fasongtype"));
        // Camera and audio permissions are granted before launch, so the screen starts with both
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        JietingActivity a = launch(JietingActivity.class, i);
        assertTrue(texts(a.getWindow().getDecorView()).contains("小雅"));
        return a;
    }

    @Test
    public void theRingtonePlays() {
        // `players` must be set up before the invitation arrives, so that the ringtone's player is
        // recorded as the latest one made.
        java.util.List<android.media.MediaPlayer> players = players();
        invited();
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED, state(players.get(players.size() - 1)));
    }

    @Test
    public void anInvitationWhileInACallIsAnsweredBusy() {
        // A busy flag of "1" makes the service reply busy without sending the accept signal.
        zhuangtai("1");
        online();
        hostSends("接");
        waitFor("the busy reply", () -> userSignals().contains("通话"));
        assertFalse(userSignals().contains("收"));
    }

    /** The answered call is charged the host's price (30) a minute from 100 diamonds, and ends when its 180 paid seconds run out. */
    @Test
    public void answeringWithEnoughDiamondsAcceptsAndOpensTheChargedCall() {
        bindHost(USER);
        JietingActivity a = invited();
        a.findViewById(R.id.jieting).performClick();
        Intent call = waitForStarted(TRTCMainActivity.class);
        assertEquals(String.valueOf(HOST), call.getStringExtra("idto"));
        // The answered call uses the host's uid as the room, unlike a call the user opens.
        assertEquals(HOST, call.getIntExtra("roomId", 0));
        assertEquals(180, call.getIntExtra("Second", 0));
        assertTrue(userSignals().contains("收"));
        // The answer screen sends the accept signal and closes before the call screen starts.
        assertTrue(a.isFinishing());

        TRTCMainActivity c = launch(TRTCMainActivity.class, call);
        // Charging happens at the start of each minute: 100 becomes 70, then 40 after 60 seconds,
        // then 10 after 120. At 180 seconds the paid time runs out with 10 left.
        for (long left : new long[]{70, 40, 10}) {
            waitFor(left + " diamonds left", () -> gold() == left);
            seconds(60);
        }
        waitFor("the end of the paid time", c::isFinishing);
        assertEquals(10, gold());
        // The call's charge appears as the first entry in the gold records.
        assertEquals("视频通话", server.store.user(USER).getAsJsonArray("gold_records").get(0).getAsJsonObject().get("r_name").getAsString());
        waitFor("the hang-up and unbind", () -> userSignals().contains("挂") && hostBoundTo() == 0);
    }

    @Test
    public void answeringWithTooFewDiamondsShowsTheRechargePrompt() {
        synchronized (server.store) {
            server.store.users.get(USER).addProperty("gold", 0);
        }
        JietingActivity a = invited();
        a.findViewById(R.id.jieting).performClick();
        // The loading spinner is a dialog too: wait for the prompt itself.
        Dialog d = waitForDialog("钻石余额不足,请充值");
        assertTrue(texts(d.getWindow().getDecorView()).contains("钻石余额不足,请充值"));
        // With too few diamonds, the prompt appears and no accept signal is sent.
        assertFalse(userSignals().contains("收"));
    }

    @Test
    public void decliningUnbindsAndHangsUp() {
        JietingActivity a = invited();
        // The host is bound after the invitation has arrived, so the unbind seen later can only
        // come from declining.
        bindHost(USER);
        a.findViewById(R.id.guaduan).performClick();
        waitFor("the hang-up", () -> userSignals().contains("挂") && hostBoundTo() == 0 && a.isFinishing());
        assertEquals("0", zhuangtai());
    }
}
