/*
 * Exercises the host page ZhuboziliaoActivity: its header and follow button, its four tabs, the
 * chat and call buttons, and paid contact unlocking. open builds the intent with an int aid and a
 * tid of "0". tab waits until the fragment of a given class has a view and returns that view, and
 * list waits on its R.id.re for an exact row count. VIP and diamond cases are set on the stub
 * server's user records before the page opens, or changed mid-test through Config.gold. Started
 * activities are only recorded, so tests read them with waitForStarted and launch them themselves
 * when they need the screen.
 */
package com.renrivo.manliao.mychat.discover;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.chat.ChatActivity;
import com.renrivo.manliao.mychat.myActivity.FasongActivity;
import com.renrivo.manliao.mychat.myActivity.MaxImageActivity;
import com.renrivo.manliao.mychat.myActivity.ZhuboziliaoActivity;
import com.renrivo.manliao.mychat.myFragment.AlbumFragment;
import com.renrivo.manliao.mychat.myFragment.ContactFragment;
import com.renrivo.manliao.mychat.myFragment.VideoFragment;
import com.renrivo.manliao.mychat.myFragment.ZiliaoFragment;
import com.renrivo.manliao.mychat.vidospage.JZVideoPlayerVideoPageRound;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The host page, its four tabs, contact purchase and full-screen photos. */
public class HostPageTest extends DiscoverCase {

    /**
     * aid goes in as an int extra and tid as a string one; the follow list sends the same types
     * when it opens this screen.
     */
    private static ZhuboziliaoActivity open(int aid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuboziliaoActivity.class);
        intent.putExtra("aid", aid);
        intent.putExtra("tid", "0");
        return launch(ZhuboziliaoActivity.class, intent);
    }

    /** The view of the host page's tab of the given type, once it is there. */
    private static View tab(ZhuboziliaoActivity page, Class<? extends Fragment> type) {
        // This is the same one-element-array pattern as elsewhere; if several fragments of the
        // type have views, the last one listed wins.
        View[] found = new View[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f.getView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView list(View tab, int size) {
        RecyclerView list = tab.findViewById(R.id.re);
        // The wait needs the exact size, so a list that grows past it never satisfies it.
        waitFor(size + " rows", () -> list.getAdapter().getItemCount() == size);
        return list;
    }

    @Test
    public void showsTheHeaderAndFourTabsAndFollows() {
        ZhuboziliaoActivity page = open(10001);
        View root = page.getWindow().getDecorView();
        // The header fills in only after the stub server answers, hence the wait before the plain
        // asserts.
        waitFor("the header", () -> text(root, R.id.name).equals("小雅"));
        assertEquals("22", text(root, R.id.nianling));
        TabLayout tabs = page.findViewById(R.id.tablayout);
        assertEquals(4, tabs.getTabCount());
        // Index 3 is the fourth and last tab, the contacts tab.
        assertEquals("联系方式", tabs.getTabAt(3).getText().toString());
        assertEquals(4, ((ViewPager) page.findViewById(R.id.viewpager)).getAdapter().getCount());
        waitFor("the follow state", () -> text(root, R.id.statustext).equals("关注TA"));
        tap(page, R.id.statustext);
        // The label flips to the unfollow text once the follow goes through.
        waitFor("the follow", () -> text(root, R.id.statustext).equals("取消关注"));

        tap(page, R.id.sixin);
        // The chat is keyed by the host's aid, given as a string.
        assertEquals("10001", ((ChatInfo) waitForStarted(ChatActivity.class).getSerializableExtra("chatInfo")).getId());
        tap(page, R.id.shipin);
        // The call screen receives 180 seconds of talk time.
        assertEquals(180, waitForStarted(FasongActivity.class).getIntExtra("Second", 0));
    }

    @Test
    public void fromTheChatsHostStripTheMessageButtonGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuboziliaoActivity.class);
        intent.putExtra("aid", 10001);
        // With chatanchors set and no tid, the message button finishes this screen instead of
        // starting a chat.
        intent.putExtra("chatanchors", 3);
        ZhuboziliaoActivity page = launch(ZhuboziliaoActivity.class, intent);
        tap(page, R.id.sixin);
        assertTrue(page.isFinishing());
    }

    @Test
    public void nonVipSeesLockedPhotosAndVideosBlurredAndGetsTheVipPrompt() {
        ZhuboziliaoActivity page = open(10001);
        RecyclerView photos = list(tab(page, AlbumFragment.class), 3);
        // tuceng is the overlay over a locked item: it is gone on row 0 and shown on row 1 for a
        // non-VIP user.
        assertEquals(View.GONE, row(photos, 0).findViewById(R.id.tuceng).getVisibility());
        assertEquals(View.VISIBLE, row(photos, 1).findViewById(R.id.tuceng).getVisibility());
        tap(row(photos, 1));
        assertEquals("她只允许VIP用户查看自己的私密相册视频", dialogText());
        // Dismissing the prompt keeps the still-open dialog from standing in for what the next tap
        // shows.
        dialog().dismiss();

        // The third photo is the second one a non-VIP user may see.
        tap(row(photos, 2));
        // check is 1 here. The viewer gets only the two photos a non-VIP may see (rows 0 and 2),
        // and tapped row 2 is the second of them, so it opens at item 1 and reads 2/2.
        Intent full = waitForStarted(MaxImageActivity.class);
        assertEquals(1, full.getIntExtra("check", -1));
        // Robolectric only records the start, so the viewer is launched from the captured intent
        // to see where it opens.
        MaxImageActivity shown = launch(MaxImageActivity.class, full);
        assertEquals(1, ((ViewPager) shown.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("2/2", text(shown.getWindow().getDecorView(), R.id.index_text));

        RecyclerView videos = list(tab(page, VideoFragment.class), 2);
        assertEquals(View.VISIBLE, row(videos, 1).findViewById(R.id.tuceng).getVisibility());
        // On the video tab the overlay itself takes the tap and gives the same VIP prompt.
        tap(row(videos, 1).findViewById(R.id.tuceng));
        assertEquals("她只允许VIP用户查看自己的私密相册视频", dialogText());
    }

    @Test
    public void anAnswerWithoutAPhotoListShowsTheEmptyAlbum() {
        ZhuboziliaoActivity page = open(10001);
        View album = tab(page, AlbumFragment.class);
        list(album, 3);
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Success is called directly with a freshly built ZhuboziliaoRespone after three rows
            // were shown; such an answer must switch the album to its empty view nolin.
            if (f instanceof AlbumFragment) ((AlbumFragment) f).Success(new com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone());
        }
        assertEquals(View.VISIBLE, album.findViewById(R.id.nolin).getVisibility());
    }

    @Test
    public void vipSeesEveryPhotoAndVideo() {
        // VIP status is set before the page opens, so the tabs load with everything unlocked.
        becomeVip();
        ZhuboziliaoActivity page = open(10001);
        RecyclerView photos = list(tab(page, AlbumFragment.class), 3);
        assertEquals(View.GONE, row(photos, 1).findViewById(R.id.tuceng).getVisibility());
        tap(row(photos, 1));
        Intent full = waitForStarted(MaxImageActivity.class);
        // For a VIP the check extra is 0, yet the viewer still opens on the tapped photo, the
        // second of all three (2/3).
        assertEquals(0, full.getIntExtra("check", -1));
        assertEquals("2/3", text(launch(MaxImageActivity.class, full).getWindow().getDecorView(), R.id.index_text));

        RecyclerView videos = list(tab(page, VideoFragment.class), 2);
        View locked = row(videos, 1);
        assertEquals(View.GONE, locked.findViewById(R.id.tuceng).getVisibility());
        // The unlocked player holds the stub server's media address for the second video.
        assertEquals("http://127.0.0.1:9/media/10001-v2.mp4",
                ((JZVideoPlayerVideoPageRound) locked.findViewById(R.id.player)).getCurrentUrl());
    }

    @Test
    public void profileTabShowsTheProfileAndOffersHiddenContacts() {
        View profile = tab(open(10001), ZiliaoFragment.class);
        // The profile tab fills from the server's user details, so the wait is on its first field
        // before the rest are read.
        waitFor("the profile", () -> text(profile, R.id.qianming).equals("签名:喜欢旅行"));
        assertEquals("地区:杭州", text(profile, R.id.diqu));
        // wx shows a prompt instead of the value until it is paid for.
        assertEquals("请点击查看", text(profile, R.id.wx));
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.re)).getAdapter().getItemCount());
        tap(profile.findViewById(R.id.qq));
        // Tapping a hidden contact asks for confirmation and names its price, 15 diamonds for qq.
        assertEquals("查看QQ将扣除15钻石,是否继续?", dialogText());
    }

    @Test
    public void contactsTappedBeforeTheDetailsArriveDoNothing() {
        // Overriding user/details with a failure leaves the profile without details; the server's
        // message comes back as a toast.
        server.api("user/details", req -> {
            throw new com.renrivo.manliao.mychat.stub.StubServer.Fail("500", "服务器繁忙");
        });
        View profile = tab(open(10001), ZiliaoFragment.class);
        waitFor("the refusal", () -> "服务器繁忙".equals(toast()));
        tap(profile.findViewById(R.id.wx));
        tap(profile.findViewById(R.id.btn_phone));
        // With no details loaded, both contact buttons do nothing, and no prompt appears.
        assertEquals(null, dialogText());
    }

    @Test
    public void unlockingAContactDeductsDiamondsAndShowsIt() {
        View contact = tab(open(10001), ContactFragment.class);
        // Before purchase, the contact tab only shows that a wx value is filled in.
        waitFor("the contacts", () -> text(contact, R.id.wx).equals("已填写"));
        tap(contact.findViewById(R.id.btn_wx));
        assertEquals("查看微信将扣除20钻石,是否继续?", dialogText());
        // Confirming with queding sends the purchase, and the real value replaces the placeholder
        // once the server answers.
        tap(dialog().findViewById(R.id.queding));
        waitFor("the number", () -> text(contact, R.id.wx).equals("xiaoya_88"));
        assertEquals("支付成功", toast());
        // The 100 diamonds the user starts with, minus the 20 charged, leave 80 on the server.
        assertEquals(80, server.store.user(USER).get("gold").getAsInt());
        // Only the bought contact is revealed; qq keeps its placeholder.
        assertEquals("已填写", text(contact, R.id.qq));
    }

    @Test
    public void tooFewDiamondsGetTheRechargePrompt() {
        // 10002's phone number costs 200 diamonds; the user has 100.
        View contact = tab(open(10002), ContactFragment.class);
        waitFor("the contacts", () -> text(contact, R.id.phone).equals("已填写"));
        tap(contact.findViewById(R.id.btn_phone));
        // The shortfall is 200 − 100 = 100 diamonds.
        assertEquals("您的钻石余额不足，还差100钻石，请充值", dialogText());
        dialog().dismiss();

        // A balance the app believes enough is still checked by the server.
        com.renrivo.manliao.mychat.base.Config.gold = 500;
        // Raising only Config.gold passes the app's own check, so the confirm dialog appears and
        // the request reaches the server.
        tap(contact.findViewById(R.id.btn_phone));
        tap(dialog().findViewById(R.id.queding));
        waitFor("the refusal", () -> "钻石余额不足，还差100钻石".equals(toast()));
        // The server rejects the purchase, so the stored balance and the placeholder stay as they
        // were.
        assertEquals(100, server.store.user(USER).get("gold").getAsInt());
        assertEquals("已填写", text(contact, R.id.phone));
    }
}
