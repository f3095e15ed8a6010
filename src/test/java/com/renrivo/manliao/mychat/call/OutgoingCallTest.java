/*
 * Opens `FasongActivity` for an outgoing call. With the user online, the screen binds the host to
 * the user on the server and sends the "接" invitation through the relay. The host's reply then
 * decides the outcome: "收" opens the call screen, while "挂" or "通话" closes it with a toast. A user
 * hang-up, or a ring that lasts longer than `Config.reclentime`, sends "挂" and unbinds. A host
 * already bound to someone else is refused by the server before any signal is sent.
 */
package com.renrivo.manliao.mychat.call;

import android.content.Intent;
import android.widget.TextView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.myActivity.FasongActivity;
import com.renrivo.manliao.mychat.trtc.TRTCMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** FasongActivity: the outgoing call rings the host until the host answers, declines or the time runs out. */
public class OutgoingCallTest extends CallCase {

    private FasongActivity call() {
        // Here `idto` is passed as an int, and `consum` of 30 is shown as the price per minute.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FasongActivity.class)
                .putExtra("fasongtype", "视频").putExtra("idto", (int) HOST).putExtra("Second", 60)
                .putExtra("orderno", "o1").putExtra("name", "小雅").putExtra("consum", 30);
        return launch(FasongActivity.class, i);
    }

    private FasongActivity ringing() {
        online();
        FasongActivity a = call();
        waitFor("the invitation", () -> userSignals().contains("接"));
        // By the time the invitation is out, the server has bound the host to this user.
        assertEquals(USER, hostBoundTo());
        return a;
    }

    @Test
    public void theRingtonePlays() {
        // The ringtone starts even without `online`, so it does not depend on the invitation being
        // sent.
        java.util.List<android.media.MediaPlayer> players = players();
        call();
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED, state(players.get(players.size() - 1)));
    }

    @Test
    public void bindsInvitesAndOpensTheCallWhenTheHostAnswers() {
        FasongActivity a = ringing();
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("小雅", "30钻石/分钟", "关注")));
        TextView follow = a.findViewById(R.id.guanzhu);
        follow.performClick();
        // Following is confirmed by the server asynchronously, after which the button text
        // changes.
        waitFor("the follow", () -> "取消关注".contentEquals(follow.getText()));
        hostSends("收");
        Intent started = waitForStarted(TRTCMainActivity.class);
        assertEquals(String.valueOf(HOST), started.getStringExtra("idto"));
        assertEquals(HOST, started.getIntExtra("roomId", 0));
        assertEquals("视频", started.getStringExtra("fasongtype"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theHostsHangUpOrBusyReplyEndsTheRinging() {
        FasongActivity a = ringing();
        hostSends("挂");
        waitFor("the screen to close", a::isFinishing);
        assertEquals("对方已取消", ShadowToast.getTextOfLatestToast());
        waitFor("the unbind", () -> hostBoundTo() == 0);

        // A second ring works after the first one unbinds the host.
        FasongActivity b = ringing();
        hostSends("通话");
        waitFor("the screen to close", b::isFinishing);
        assertEquals("对方正在通话中，请稍后再拨", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAnswerInTimeUnbindsAndHangsUp() {
        int old = Config.reclentime;
        // The ring limit is cut to 2 seconds and restored in `finally`, because it is a static
        // that later tests read. Three fake seconds then pass it.
        Config.reclentime = 2;
        try {
            FasongActivity a = ringing();
            seconds(3);
            waitFor("the hang-up", () -> userSignals().contains("挂") && hostBoundTo() == 0 && a.isFinishing());
            assertEquals("0", zhuangtai());
        } finally {
            Config.reclentime = old;
        }
    }

    @Test
    public void hangUpUnbindsAndTellsTheHost() {
        FasongActivity a = ringing();
        a.findViewById(R.id.guaduan).performClick();
        waitFor("the hang-up", () -> userSignals().contains("挂") && hostBoundTo() == 0 && a.isFinishing());
    }

    @Test
    public void aTakenHostEndsTheCallWithTheServersMessage() {
        // The host is bound to uid 999, so the server refuses the call. No invitation is sent and
        // the binding stays with 999.
        bindHost(999);
        online();
        FasongActivity a = call();
        waitFor("the refusal", a::isFinishing);
        assertEquals("对方正在通话中，请稍后再拨", ShadowToast.getTextOfLatestToast());
        assertTrue(userSignals().isEmpty());
        assertEquals(999, hostBoundTo());
    }
}
