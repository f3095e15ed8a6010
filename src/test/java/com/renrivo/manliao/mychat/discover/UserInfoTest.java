/*
 * Tests the user page UserInfoActivity and its more page RelevantsettingsActivity: profile fields,
 * follow and unfollow, the chat, call and more buttons, and refused follows. open launches the
 * page with an int aid and a nickname. follows reads the stub server's stored record, not the
 * screen, so every follow assertion checks what the server kept. One test keeps an earlier page
 * alive through its own ActivityController, to check that returning to it follows that page's
 * user.
 */
package com.renrivo.manliao.mychat.discover;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.chat.ChatActivity;
import com.renrivo.manliao.mychat.myActivity.FasongActivity;
import com.renrivo.manliao.mychat.myActivity.RelevantsettingsActivity;
import com.renrivo.manliao.mychat.myActivity.UserInfoActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The user page and its "more" page. */
public class UserInfoTest extends DiscoverCase {

    private static UserInfoActivity open(long aid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        intent.putExtra("aid", (int) aid);
        intent.putExtra("nickname", "小雅");
        return launch(UserInfoActivity.class, intent);
    }

    private boolean follows(long uid, long other) {
        JsonObject u = server.store.user(uid);
        // The follows array is matched as JSON text with word boundaries. 10001 matches "[10001]"
        // or "[5,10001]" but not "[100010]", where another digit follows. A user with no follows
        // field follows no one.
        return u.has("follows") && u.getAsJsonArray("follows").toString().matches(".*\\b" + other + "\\b.*");
    }

    @Test
    public void showsTheProfileAndFollowsAndUnfollows() {
        UserInfoActivity page = open(10001);
        waitFor("the profile", () -> text(page.getWindow().getDecorView(), R.id.name).equals("小雅"));
        assertEquals("ID:10001", text(page.getWindow().getDecorView(), R.id.id_text));
        assertEquals("地区:杭州", text(page.getWindow().getDecorView(), R.id.diqu));
        assertEquals("签名:喜欢旅行", text(page.getWindow().getDecorView(), R.id.qianming));
        waitFor("the follow state", () -> text(page.getWindow().getDecorView(), R.id.statustext).equals("关注TA"));

        tap(page, R.id.statustext);
        waitFor("the follow", () -> text(page.getWindow().getDecorView(), R.id.statustext).equals("取消关注"));
        // Because follows reads the server record, this proves the tap reached the server, not
        // only the label.
        assertEquals(true, follows(USER, 10001));
        tap(page, R.id.statustext);
        waitFor("the unfollow", () -> text(page.getWindow().getDecorView(), R.id.statustext).equals("关注TA"));
        assertFalse(follows(USER, 10001));
    }

    @Test
    public void backOnAProfileAfterAnotherItFollowsItsOwnUser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("aid", 10001);
        // The first page gets its own controller so the test can stop it, then restart and resume
        // it around the second page.
        org.robolectric.android.controller.ActivityController<UserInfoActivity> first =
                org.robolectric.Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        waitFor("the first profile", () -> text(first.get().getWindow().getDecorView(), R.id.name).equals("小雅"));
        first.pause().stop();
        UserInfoActivity second = open(10002);
        waitFor("the second follow state", () -> text(second.getWindow().getDecorView(), R.id.statustext).equals("关注TA"));
        // The first page comes back after the second has loaded its own user; its follow button
        // must still target 10001.
        first.restart().start().resume();
        tap(first.get(), R.id.statustext);
        // The wait ends on either follow, so a follow sent to the wrong user fails the asserts
        // below instead of timing out.
        waitFor("the follow", () -> follows(USER, 10001) || follows(USER, 10002));
        assertEquals(true, follows(USER, 10001));
        assertFalse(follows(USER, 10002));
    }

    @Test
    public void refusesToFollowOneselfAndUsersWhoAreNotHosts() {
        // A new user made from an empty record is not a host, so the user page refuses to follow
        // them with a toast.
        long other = server.store.newUser(new JsonObject()).get("uid").getAsLong();
        UserInfoActivity page = open(other);
        tap(page, R.id.statustext);
        assertEquals("对方还未认证，未解锁该功能", toast());

        // The server refuses too, whatever screen asks.
        Intent more = new Intent(RuntimeEnvironment.getApplication(), RelevantsettingsActivity.class);
        more.putExtra("uid", (int) other);
        // The more page is launched directly with the id as an int uid extra.
        RelevantsettingsActivity settings = launch(RelevantsettingsActivity.class, more);
        tap(settings, R.id.statustext);
        // The wait checks both the toast and the server record, so a follow stored despite the
        // toast never ends it.
        waitFor("the refusal", () -> "对方还未认证，未解锁该功能".equals(toast()) && !follows(USER, other));

        // Signed in as the host and on its own page, the follow tap must give the self-follow
        // refusal.
        signInAs(10001);
        Config.sex = "0";
        tap(open(10001), R.id.statustext);
        assertEquals("不能关注自己", toast());
        assertFalse(follows(10001, 10001));
    }

    @Test
    public void opensTheChatTheCallAndTheMorePage() {
        UserInfoActivity page = open(10001);
        waitFor("the profile", () -> text(page.getWindow().getDecorView(), R.id.name).equals("小雅"));
        tap(page, R.id.sixin);
        assertEquals("10001", ((ChatInfo) waitForStarted(ChatActivity.class).getSerializableExtra("chatInfo")).getId());

        tap(page, R.id.shipin);
        Intent call = waitForStarted(FasongActivity.class);
        // idto carries the host id of the page.
        assertEquals(10001, call.getIntExtra("idto", 0));
        assertEquals(180, call.getIntExtra("Second", 0));

        tap(page, R.id.gengduo);
        // The more page is launched from the intent that the gengduo tap recorded, so it gets the
        // extras the user page sent; the name is there without a wait.
        RelevantsettingsActivity more = launch(RelevantsettingsActivity.class, waitForStarted(RelevantsettingsActivity.class));
        assertEquals("小雅", text(more.getWindow().getDecorView(), R.id.name));
        waitFor("the follow state", () -> text(more.getWindow().getDecorView(), R.id.statustext).equals("关注TA"));
        tap(more, R.id.statustext);
        waitFor("the follow", () -> text(more.getWindow().getDecorView(), R.id.statustext).equals("取消关注"));
        assertEquals(true, follows(USER, 10001));
    }
}
