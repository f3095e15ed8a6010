/*
 * Robolectric tests drive TyTActivity, a paged list of hosts, against the fake server from
 * PayCase, whose seeded store supplies hosts, users and balances. Most tests open the screen
 * through open(), which grants camera and microphone and waits for rows. They then tap a row and
 * check what follows: the call screen's intent extras, a VIP or recharge prompt, an offline toast
 * or the permission screen. Tests change the store (gold, bound_to, a replaced user/shake handler)
 * before or between taps, so each change must come before the tap it is meant to affect.
 */
package com.renrivo.manliao.mychat.pay;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.jurisdiction.PermissionsActivity;
import com.renrivo.manliao.mychat.myActivity.FasongActivity;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.renrivo.manliao.mychat.myActivity.TyTActivity;
import com.renrivo.manliao.mychat.myActivity.VipActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShakeTest extends PayCase {

    /**
     * Grants both permissions before launching, so a tapped host is not sent to the permission
     * screen; offlineHostAndMissingPermissions revokes the camera later to reach that branch. The
     * tid extra is "2" here, unlike the empty-list test, which launches without it.
     */
    private TyTActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TyTActivity a = launch(TyTActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TyTActivity.class).putExtra("tid", "2"));
        // Rows appear only after the server answers, so reading them right after launch could find
        // an empty list.
        waitFor("the hosts", () -> rows(a.getWindow().getDecorView(), R.id.re) > 0);
        return a;
    }

    /**
     * Reads the name text of the row at that position in the list R.id.re.
     */
    private String name(TyTActivity a, int position) {
        return text(row(a.getWindow().getDecorView(), R.id.re, position), R.id.name);
    }

    /** Hosts with their price, paged on and back to the first page; a tap starts the call screen. */
    @Test
    public void listsPagesAndCalls() {
        TyTActivity a = open();
        View root = a.getWindow().getDecorView();
        // Expected values come from the first host in the seed: name, price per minute and age.
        assertEquals("小雅", name(a, 0));
        assertEquals("30钻石/分钟", text(row(root, R.id.re, 0), R.id.jiage));
        assertEquals("22", text(row(root, R.id.re, 0), R.id.age));
        // Each tap of submit moves the list one page on; the next wait holds until page 2's first
        // host is shown.
        tap(a.findViewById(R.id.submit));
        waitFor("page 2", () -> name(a, 0).equals("月月"));
        // past the last page the list starts again at page 1
        int pages = (server.store.seed.getAsJsonArray("anchors").size() + 5) / 6;
        // The list is already on page 2, so pages - 1 taps go through the remaining pages and one
        // past the last; with 3 pages that is page 3, then page 1.
        for (int p = 2; p <= pages; p++) tap(a.findViewById(R.id.submit));
        waitFor("back to page 1", () -> name(a, 0).equals("小雅"));

        // Tapping the first host (10001, 30 per minute) starts FasongActivity; its extras carry
        // the host id, the call type, the same 30 as consum and the host's name.
        row(root, R.id.re, 0).performClick();
        Intent call = waitForStarted(FasongActivity.class);
        assertEquals(10001, call.getIntExtra("idto", 0));
        assertEquals("视频", call.getStringExtra("fasongtype"));
        assertEquals(30, call.getIntExtra("consum", 0));
        assertEquals(180, call.getIntExtra("Second", 0));
        assertEquals("小雅", call.getStringExtra("name"));
    }

    @Test
    public void anEmptyFirstPageIsNotAskedForAgain() throws InterruptedException {
        java.util.concurrent.atomic.AtomicInteger asks = new java.util.concurrent.atomic.AtomicInteger();
        // Replaces the user/shake handler so every request is counted and answered with an empty
        // array.
        server.api("user/shake", req -> {
            asks.incrementAndGet();
            return new com.google.gson.JsonArray();
        });
        // Launched without the tid extra and without granting permissions, since no row is ever
        // tapped.
        launch(TyTActivity.class, new Intent(RuntimeEnvironment.getApplication(), TyTActivity.class));
        // initView and onResume each ask once
        waitFor("the answers", () -> asks.get() >= 2);
        // Gives any further request about half a second (20 × 25 ms), idling the main looper each
        // time so posted work runs; a third ask would fail the assertion below.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertEquals(2, asks.get());
    }

    /** Low balance and a VIP-only host get the VIP upsell, which opens VipActivity (viptype 2). */
    @Test
    public void lowBalanceAndVipOnlyAskForVip() {
        // Zero gold, set before the screen opens, makes the first tap reach the low-balance
        // branch.
        server.store.user(UID).addProperty("gold", 0);
        TyTActivity a = open();
        row(a.getWindow().getDecorView(), R.id.re, 0).performClick();
        Dialog d = prompt(null);
        assertEquals("钻石余额不足,请充值", text(d.getWindow().getDecorView(), R.id.text));
        // Confirming the low-balance prompt opens VipActivity with viptype 2 and goodstype 3 and
        // closes the dialog.
        d.findViewById(R.id.queding).performClick();
        Intent vip = waitForStarted(VipActivity.class);
        assertEquals(2, vip.getIntExtra("viptype", 0));
        assertEquals(3, vip.getIntExtra("goodstype", 0));
        assertFalse(d.isShowing());

        // 10002 takes calls from VIP users only (seed)
        row(a.getWindow().getDecorView(), R.id.re, 1).performClick();
        prompt(d);
        assertEquals("该妹子只允许vip用户与她通话", text(dialog().getWindow().getDecorView(), R.id.text));
        // Cancelling with quxiao closes the prompt.
        dialog().findViewById(R.id.quxiao).performClick();
        assertFalse(dialog().isShowing());
    }

    /** A host offline in the seed or in another call is offline; without camera and microphone the permission screen opens. */
    @Test
    public void offlineHostAndMissingPermissions() {
        TyTActivity a = open();
        // Row 2 is host 10003, offline in the seed: the tap only shows a toast, leaves no bound_to
        // on that host and starts no activity.
        row(a.getWindow().getDecorView(), R.id.re, 2).performClick();
        waitFor("the offline notice", () -> "该姑娘已离线".equals(toast()));
        assertFalse(server.store.user(10003).has("bound_to"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Clears the recorded toasts so the next wait cannot pass on the first notice.
        ShadowToast.reset();
        // A bound_to value on 10001 marks that host as in another call; tapping it now gives the
        // same offline toast.
        server.store.user(10001).addProperty("bound_to", 100002);
        row(a.getWindow().getDecorView(), R.id.re, 0).performClick();
        waitFor("the offline notice", () -> "该姑娘已离线".equals(toast()));

        // Revoking only the camera is enough to send the next tap to PermissionsActivity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        row(a.getWindow().getDecorView(), R.id.re, 1).performClick();
        waitForStarted(PermissionsActivity.class);
    }

    /** The low-balance prompt of BaseActivity opens the diamond recharge. */
    @Test
    public void lowBalancePromptOpensRecharge() {
        TyTActivity a = open();
        // Calls the BaseActivity prompt directly, with no tap or server call.
        a.setDiaolog(a, "钻石余额不足,请充值");
        Dialog d = dialog();
        assertEquals("钻石余额不足,请充值", text(d.getWindow().getDecorView(), R.id.text));
        d.findViewById(R.id.queding).performClick();
        // The recharge prompt opens RechargeActivity with goodstype 1, where the VIP upsell used
        // 3.
        assertEquals(1, waitForStarted(RechargeActivity.class).getIntExtra("goodstype", 0));
        // setDiaologAnswer shows another prompt; its quxiao button must dismiss it.
        a.setDiaologAnswer(a, "x");
        dialog().findViewById(R.id.quxiao).performClick();
        assertFalse(dialog().isShowing());
    }
}
