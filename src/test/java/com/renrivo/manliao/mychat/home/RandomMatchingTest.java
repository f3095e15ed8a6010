/*
 * Checks random matching from the man's side against the stub server's store and IM relay. match
 * signs every host and the man in to the IM, starts the match screen, taps the button and returns
 * the three hosts the server binds to the man, after checking each got exactly one invitation
 * signal. The tests then close the dialog, leave the screen or let the 30-second limit run out,
 * and expect the hosts freed and a hang-up signal each. An account without diamonds is sent to
 * recharge, and a host is refused with a toast.
 */
package com.renrivo.manliao.mychat.home;

import android.app.Dialog;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.myActivity.RandomMatchingActivity;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RandomMatchingTest extends HomeCase {

    /**
     * The clock just before the match was tapped, and when its dialog was first seen: its ticks start
     * between the two. The endless animations move the clock while waitFor idles, so spans are
     * measured from these.
     */
    private long tapped, seen;
    /**
     * Kept as the controller, not just the activity, so a test can drive pause, stop and destroy.
     */
    private org.robolectric.android.controller.ActivityController<RandomMatchingActivity> screen;

    /** The hosts now bound to a call with uid. */
    private List<Long> boundTo(long uid) {
        List<Long> out = new ArrayList<>();
        // Scans the users under the store's own lock; users without a bound_to key are skipped.
        synchronized (server.store) {
            for (JsonObject u : server.store.users.values()) {
                if (u.has("bound_to") && u.get("bound_to").getAsLong() == uid) out.add(u.get("uid").getAsLong());
            }
        }
        return out;
    }

    /** Signs the man in at the IM and the online hosts too, then starts a match. */
    private List<Long> match() {
        // Every host is logged in to the stub relay, as another device would, before the man
        // starts matching.
        for (JsonObject u : server.store.users.values()) {
            if (server.store.isAnchor(u.get("uid").getAsLong())) call("im/login", "user", u.get("uid").getAsString());
        }
        TIMManager.getInstance().init(RuntimeEnvironment.getApplication(), null);
        TIMManager.getInstance().login(String.valueOf(MAN), "", null);
        waitFor("the IM login", () -> String.valueOf(MAN).equals(TIMManager.getInstance().getLoginUser()));

        screen = org.robolectric.Robolectric.buildActivity(RandomMatchingActivity.class).setup();
        waitFor("the avatar strips", () -> ((RecyclerView) screen.get().findViewById(R.id.random_re)).getAdapter() != null);
        // tapped is read before the tap and seen after the dialog shows, so the moment the match's
        // clock starts lies between them.
        tapped = SystemClock.uptimeMillis();
        tap(screen.get().findViewById(R.id.random_btn));
        waitFor("the match dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        seen = SystemClock.uptimeMillis();
        waitFor("the matched hosts", () -> boundTo(MAN).size() == 3);
        List<Long> hosts = boundTo(MAN);
        for (long h : hosts) {
            // Exactly one signal per host at this point: the invitation, with matching 1, the
            // man's uid and 180 in Second.
            waitFor("the invitation of " + h, () -> signals(h).size() == 1);
            JsonObject invite = signals(h).get(0);
            assertEquals("接", invite.get("typeis").getAsString());
            assertEquals(1, invite.get("matching").getAsInt());
            assertEquals(String.valueOf(MAN), invite.get("id").getAsString());
            assertEquals(180, invite.get("Second").getAsInt());
        }
        // The session's zhuangtai is "1" during a match and back to "0" once the hang-ups went
        // out.
        assertEquals("1", session().getString("zhuangtai", ""));
        return hosts;
    }

    private void waitForHangUps(List<Long> hosts) {
        for (long h : hosts) {
            // The hang-up is each host's second signal, after the invitation.
            waitFor("the hang-up of " + h, () -> signals(h).size() == 2);
            assertEquals("挂", signals(h).get(1).get("typeis").getAsString());
        }
        assertEquals("0", session().getString("zhuangtai", ""));
    }

    @Test
    public void matchInvitesEachHostAndClosingUnbindsAndHangsUp() {
        List<Long> hosts = match();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        tap(waiting.findViewById(R.id.btn_dialog));
        waitFor("the hosts freed", () -> boundTo(MAN).isEmpty());
        waitForHangUps(hosts);
        // Closing must also cancel the limit: 31 seconds later the give-up toast has not appeared.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertFalse("缘分未到，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingAfterTheDialogWasClosedWithBackStopsItsAvatars() {
        match();
        // The dialog is dismissed with back, then the screen goes through pause, stop and destroy;
        // three more seconds of looper time must pass without the dialog showing.
        ShadowDialog.getLatestDialog().onBackPressed();
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void matchGivesUpAfterThirtySeconds() {
        List<Long> hosts = match();
        // Worked case: tapped at 1000 and seen at 1400 put the start in 1000..1400; idling to
        // 30000 is at most 29 seconds after the start, so the dialog still shows, and idling to
        // 31400 is at least 30 seconds after it. Math.max keeps this first idle from going
        // negative when waitFor already moved the clock that far.
        ShadowLooper.idleMainLooper(Math.max(0, tapped + 29000 - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(seen + 30000 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertEquals("缘分未到，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitForHangUps(hosts);
    }

    @Test
    public void noTimeLeftLeadsToRecharge() {
        // FOLLOWER has no diamonds, so the tap shows a low-balance prompt whose confirm opens
        // recharge with goodstype 1, and no host gets bound.
        signInAs(FOLLOWER);
        RandomMatchingActivity screen = launch(RandomMatchingActivity.class, null);
        tap(screen.findViewById(R.id.random_btn));
        waitFor("the low-balance prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("钻石余额不足,请充值", ((TextView) prompt.findViewById(R.id.text)).getText().toString());
        tap(prompt.findViewById(R.id.queding));
        assertEquals(1, waitForStarted(RechargeActivity.class).getIntExtra("goodstype", 0));
        assertTrue(boundTo(FOLLOWER).isEmpty());
    }

    @Test
    public void hostCannotStartAMatch() {
        // A host tapping the match button only gets the contact_wechat toast.
        signInAs(HOST);
        RandomMatchingActivity screen = launch(RandomMatchingActivity.class, null);
        tap(screen.findViewById(R.id.random_btn));
        assertEquals(screen.getString(R.string.contact_wechat), ShadowToast.getTextOfLatestToast());
    }
}
