/*
 * Checks the chat's video button in the order its checks are expected to run. Missing camera or
 * microphone permission leads to PermissionsActivity. A female user or a non-host peer gets a
 * toast. A zero balance, an offline host or a VIP-only host each gets a prompt. Otherwise
 * FasongActivity opens with the call extras.
 */
package com.renrivo.manliao.mychat.chat;

import android.Manifest;
import android.content.Intent;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.jurisdiction.PermissionsActivity;
import com.renrivo.manliao.mychat.myActivity.FasongActivity;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.renrivo.manliao.mychat.myActivity.VipActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The chat's call button: permissions, then charge/chattime decides between calling and the prompts. */
public class CallButtonsTest extends ChatCase {

    /**
     * Taps the video button of the given chat; clearClicks runs first because one test taps the
     * same button several times.
     */
    private void tapVideo(ActivityController<ChatActivity> c) throws Exception {
        clearClicks();
        c.get().findViewById(R.id.fdvideo).performClick();
    }

    private void grant() {
        // Grants both permissions the call flow checks, so the next tap can get past the
        // permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void videoButtonChecksPermissionsThenOpensTheOutgoingCall() throws Exception {
        ActivityController<ChatActivity> c = openChat(String.valueOf(HOST), "小雅");
        tapVideo(c);
        // No permissions are granted yet, so the first tap must stop at the permission screen.
        assertNotNull(waitForStarted(PermissionsActivity.class));

        grant();
        tapVideo(c);
        Intent call = waitForStarted(FasongActivity.class);
        assertEquals("视频", call.getStringExtra("fasongtype"));
        assertEquals(HOST, call.getIntExtra("idto", 0));
        // The seeded balance of 100 integer-divided by 30 is 3, times 60 gives 180 seconds.
        assertEquals(100 / 30 * 60, call.getIntExtra("Second", 0));
        assertNotNull(call.getStringExtra("orderno"));
    }

    @Test
    public void noBalanceOfflineAndVipOnlyHostsGetTheirPrompts() throws Exception {
        grant();
        setGold(USER, 0);
        ActivityController<ChatActivity> c = openChat(String.valueOf(HOST), "小雅");
        tapVideo(c);
        waitForDialog("钻石余额不足,请充值");
        // Confirming the low-balance dialog must open the recharge screen with goodstype 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        assertEquals(1, waitForStarted(RechargeActivity.class).getIntExtra("goodstype", 0));

        setGold(USER, 100);
        // The store is shared with the stub server, so it is changed under its lock.
        synchronized (server.store) {
            // Binding the host's account to another user makes the next tap end in the offline
            // toast.
            account(HOST).addProperty("bound_to", 100002);
        }
        tapVideo(c);
        waitFor("offline toast", () -> "该姑娘已离线".equals(ShadowToast.getTextOfLatestToast()));
        // The chat is destroyed before the next one is opened in the same test.
        c.destroy();

        // Host 10002 only accepts calls from VIP users; confirming the dialog opens VipActivity
        // with viptype 2.
        c = openChat("10002", "可乐");
        tapVideo(c);
        waitForDialog("该妹子只允许vip用户与她通话");
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        assertEquals(2, waitForStarted(VipActivity.class).getIntExtra("viptype", 0));
    }

    @Test
    public void femaleUsersAndNonHostPeersCannotCall() throws Exception {
        grant();
        // With sex "1" the tap only shows the contact_wechat toast.
        Config.sex = "1";
        ActivityController<ChatActivity> c = openChat(String.valueOf(HOST), "小雅");
        tapVideo(c);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.contact_wechat), ShadowToast.getTextOfLatestToast());
        c.destroy();

        // The setting is switched back so that only the peer, a non-host account, decides the
        // toast.
        Config.sex = "0";
        c = openChat("100002", "大伟");
        tapVideo(c);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.contact_wechat_other), ShadowToast.getTextOfLatestToast());
    }
}
