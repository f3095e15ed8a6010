/*
 * Tests the "me" tab of the main screen against the stub server, starting from MeCase's signed-in
 * seed user 100001. Each test edits the stored user record, opens the tab so that it fetches that
 * record and fills its views, then reads the texts or taps entries and checks the intent that each
 * started screen received. The tab fetches once when it is set up, so store changes must come
 * before meTab() or be followed by resumeMain().
 */
package com.renrivo.manliao.mychat.me;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.bean.MyinformationRespone;
import com.renrivo.manliao.mychat.bean.Realnameauth;
import com.renrivo.manliao.mychat.myActivity.BangzhuActivity;
import com.renrivo.manliao.mychat.myActivity.BianjiActivity;
import com.renrivo.manliao.mychat.myActivity.ExpenseCalendarActivity;
import com.renrivo.manliao.mychat.myActivity.FollowActivity;
import com.renrivo.manliao.mychat.myActivity.MymoneyActivity;
import com.renrivo.manliao.mychat.myActivity.RealnameActivity;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.renrivo.manliao.mychat.myActivity.SettingActivity;
import com.renrivo.manliao.mychat.myActivity.VipActivity;
import com.renrivo.manliao.mychat.myActivity.VisitorlistActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "me" tab shows the profile, counts, visitors, VIP state and balance, and opens each entry. */
public class MeTabTest extends MeCase {

    @Test
    public void showsProfileAndOpensEachEntry() {
        // The follow count comes from the user's own "follows" array: two ids give "2 关注".
        JsonArray follows = new JsonArray();
        follows.add(10001);
        follows.add(10002);
        user().add("follows", follows);
        // The fan count comes from other users whose "follows" contain UID: here only user 10003,
        // so "1 粉丝".
        JsonArray fan = new JsonArray();
        fan.add(UID);
        server.store.user(10003).add("follows", fan);
        View v = meTab().getView();

        assertEquals("阿杰", text(v, R.id.nickname));
        assertEquals("ID:100001", text(v, R.id.uid_text));
        assertEquals("2 关注", text(v, R.id.follow_text));
        assertEquals("1 粉丝", text(v, R.id.Fans_text));
        // The visitor count arrives by a request of its own, so it is awaited rather than asserted
        // right after meTab().
        waitFor("the visitors", () -> text(v, R.id.numtext).equals("+2"));
        assertEquals("你还没有开通VIP哦~", text(v, R.id.vipcontent));
        assertEquals("开通", text(v, R.id.kaitong));
        assertEquals("钻石:100", text(v, R.id.gold_text));
        assertEquals("金币:0", text(v, R.id.coin_text));
        assertEquals("去认证", text(v, R.id.renzhengtext));
        assertEquals(View.GONE, v.findViewById(R.id.vip).getVisibility());

        // The edit screen receives the whole loaded profile as a serializable extra, so its
        // nickname matches the tab's.
        Intent edit = open(v, R.id.bianji, BianjiActivity.class);
        assertEquals("阿杰", ((MyinformationRespone) edit.getSerializableExtra("myinformationRespone")).getUserinfo().getNickname());
        // The diamond and coin entries open the same recharge screen with goodstype 1 and 2; the
        // default of 0 makes a missing extra fail.
        assertEquals(1, open(v, R.id.diamonds, RechargeActivity.class).getIntExtra("goodstype", 0));
        assertEquals(2, open(v, R.id.text_jinbi, RechargeActivity.class).getIntExtra("goodstype", 0));
        open(v, R.id.help, BangzhuActivity.class);
        open(v, R.id.linfollow, FollowActivity.class);
        open(v, R.id.ll_expense, ExpenseCalendarActivity.class);
        open(v, R.id.remoney, MymoneyActivity.class);
        assertTrue(open(v, R.id.resetting, SettingActivity.class).hasExtra("status"));
        // A non-VIP user's "开通" opens the VIP screen with viptype 0, and -1 as the default catches
        // a missing extra.
        Intent vip = open(v, R.id.kaitong, VipActivity.class);
        assertEquals(0, vip.getIntExtra("viptype", -1));
        assertEquals(3, vip.getIntExtra("goodstype", 0));
        assertEquals(3, open(v, R.id.revip, VipActivity.class).getIntExtra("goodstype", 0));
        Realnameauth auth = (Realnameauth) open(v, R.id.rerenzheng, RealnameActivity.class).getSerializableExtra("realnameauth");
        assertEquals(3, auth.getStatus());
    }

    @Test
    public void entriesThatNeedTheProfileDoNothingWithoutIt() {
        // Every profile request fails with code "500", so the profile never arrives; meTabNow() is
        // used because meTab() would wait on the nickname.
        server.api("user/particular", req -> {
            throw new com.renrivo.manliao.mychat.stub.StubServer.Fail("500", "服务器繁忙");
        });
        View tab = meTabNow().getView();
        waitFor("the refusal", () -> "服务器繁忙".equals(toast()));
        // The visitors still load, since their request is separate from the failed profile
        // request.
        waitFor("the visitors", () -> text(tab, R.id.numtext).equals("+2"));
        tap(row(tab.findViewById(R.id.re), 0));
        tap(tab, R.id.refangke);
        tap(tab, R.id.resetting);
        tap(tab, R.id.bianji);
        // Drains the queue of started activities; no intent in it may open any of the four screens
        // that need the profile. A null component maps to "" so the check still runs.
        Intent next;
        while ((next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            String screen = next.getComponent() == null ? "" : next.getComponent().getClassName();
            assertTrue(screen, !screen.equals(SettingActivity.class.getName()) && !screen.equals(BianjiActivity.class.getName())
                    && !screen.equals(VisitorlistActivity.class.getName()) && !screen.equals(VipActivity.class.getName()));
        }
    }

    @Test
    public void visitorListIsForVipOnly() {
        View v = meTab().getView();
        tap(v, R.id.refangke);
        // The prompt's root is found through its "text" view; its "queding" button opens the VIP
        // screen with viptype 0.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.text).getRootView();
        assertTrue(texts(dialog).contains("只有VIP用户才能查看访客记录"));
        tap(dialog, R.id.queding);
        assertEquals(0, waitForStarted(VipActivity.class).getIntExtra("viptype", -1));

        user().addProperty("vip", 1);
        user().addProperty("vip_end", "2099-01-01");
        // The new VIP fields in the store reach the tab only after pause and resume make it fetch
        // again.
        resumeMain();
        waitFor("the VIP state", () -> text(v, R.id.vipcontent).equals("到期时间:2099-01-01"));
        waitFor("the VIP badge", () -> v.findViewById(R.id.vip).getVisibility() == View.VISIBLE);
        assertEquals("续费", text(v, R.id.kaitong));
        // As a VIP, the visitor entry opens the list itself with vip 1.
        assertEquals(1, open(v, R.id.refangke, VisitorlistActivity.class).getIntExtra("vip", 0));
    }
}
