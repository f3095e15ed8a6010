/*
 * Drives the home tab of the main screen against the stub server and checks what each account
 * sees: a man gets four tags, a six-page banner and a two-column grid of hosts paged ten at a
 * time, while a host gets three tags and a single column of men. Every test reaches the tab
 * through homeTab, which returns only once both the tag strip and the first page of the list hold
 * rows. Taps on tags, banner pages, cards and the chat button are checked by the screen each one
 * starts and the extras it carries.
 */
package com.renrivo.manliao.mychat.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.bean.FriendsListRespone;
import com.renrivo.manliao.mychat.bean.ManFriendsListRespone;
import com.renrivo.manliao.mychat.chat.ChatActivity;
import com.renrivo.manliao.mychat.myActivity.FollowActivity;
import com.renrivo.manliao.mychat.myActivity.GongyongWebActivity;
import com.renrivo.manliao.mychat.myActivity.MainActivity;
import com.renrivo.manliao.mychat.myActivity.RandomMatchingActivity;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.renrivo.manliao.mychat.myActivity.SecurityActivity;
import com.renrivo.manliao.mychat.myActivity.TyTActivity;
import com.renrivo.manliao.mychat.myActivity.UserInfoActivity;
import com.renrivo.manliao.mychat.myActivity.VipActivity;
import com.renrivo.manliao.mychat.myActivity.ZhuboziliaoActivity;
import com.renrivo.manliao.mychat.myFragment.FriendsFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends HomeCase {

    /** The home tab of the main screen, once its first page of rows has arrived. */
    FriendsFragment homeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FriendsFragment tab = null;
        // If several fragments are FriendsFragment, the last one found is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendsFragment) tab = (FriendsFragment) f;
        }
        // Copied into a final local because the lambda below may only capture effectively final
        // variables.
        final FriendsFragment home = tab;
        // R.id.re1 is the list of people and R.id.re the tag strip; data answers an empty list
        // while an adapter is unset, so the wait keeps polling until both are filled.
        waitFor("the first page", () -> data(home.getView().findViewById(R.id.re1)).size() > 0
                && data(home.getView().findViewById(R.id.re)).size() > 0);
        return home;
    }

    private static List<String> tagNames(FriendsFragment tab) {
        return column(tab.getView().findViewById(R.id.re), R.id.btn_tag);
    }

    @Test
    public void manSeesTagsBannerAndPagesOfHostsInTwoColumns() {
        FriendsFragment tab = homeTab();
        RecyclerView list = tab.getView().findViewById(R.id.re1);
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.refreshLayout);
        assertEquals(Arrays.asList("推荐", "在线", "关注", "闪聊"), tagNames(tab));
        assertEquals(6, ((MZBannerView<?>) tab.getView().findViewById(R.id.banner)).getPages().size());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The first page holds ten rows; row 0 is online and row 2 offline, so the state label
        // follows each row's own data.
        assertEquals(10, data(list).size());
        assertEquals("小雅", text(row(list, 0), R.id.name));
        assertEquals("在线", text(row(list, 0), R.id.onine_tv));
        assertEquals("离线", text(row(list, 2), R.id.onine_tv));

        // Loading more appends page 2, which adds only two rows (10 to 12), the last with aid
        // 10012.
        refresh.autoLoadMore();
        waitFor("page 2 appended", () -> data(list).size() == 12);
        assertEquals(10012, ((FriendsListRespone) data(list).get(11)).getAid());
        // After 2.1 seconds of looper time a further load-more finds nothing: the end toast shows
        // and the row count stays at 12.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        refresh.autoLoadMore();
        waitFor("the end of the list", () -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, data(list).size());

        // A pull-to-refresh drops the appended rows and reloads page 1, bringing the count back
        // from 12 to 10.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        refresh.autoRefresh();
        waitFor("page 1 again", () -> data(list).size() == 10);
    }

    @Test
    public void hostSeesOneColumnOfMenAndOpensTheirPage() {
        signInAs(HOST);
        FriendsFragment tab = homeTab();
        RecyclerView list = tab.getView().findViewById(R.id.re1);
        assertEquals(Arrays.asList("推荐", "在线", "关注"), tagNames(tab));
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(10, data(list).size());
        ManFriendsListRespone first = (ManFriendsListRespone) data(list).get(0);
        assertEquals(MAN, first.getUid());
        // Row 2 is a VIP man: his badge shows with a level label, while the badge of row 0 is
        // gone.
        View vipMan = row(list, 2);
        assertEquals("小林", text(vipMan, R.id.name));
        assertEquals(View.VISIBLE, vipMan.findViewById(R.id.vip).getVisibility());
        assertEquals("30级", text(vipMan, R.id.yszs));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.vip).getVisibility());

        // Tapping a man opens his profile screen with his uid as the int extra aid and his
        // nickname.
        tap(row(list, 1));
        Intent page = waitForStarted(UserInfoActivity.class);
        assertEquals(FOLLOWER, page.getIntExtra("aid", 0));
        assertEquals("大伟", page.getStringExtra("nickname"));
    }

    @Test
    public void tagsFilterTheListOrOpenFollowsAndMatching() {
        FriendsFragment tab = homeTab();
        RecyclerView tags = tab.getView().findViewById(R.id.re);
        RecyclerView list = tab.getView().findViewById(R.id.re1);
        // Tag 1 filters to the eight hosts whose state is online and tag 0 restores all ten; tags
        // 2 and 3 do not filter but start the follow list and random matching screens.
        tap(row(tags, 1));
        waitFor("the online hosts", () -> data(list).size() == 8);
        for (Object h : data(list)) assertEquals("online", ((FriendsListRespone) h).getState());
        tap(row(tags, 0));
        waitFor("every host", () -> data(list).size() == 10);

        tap(row(tags, 2));
        waitForStarted(FollowActivity.class);
        tap(row(tags, 3));
        waitForStarted(RandomMatchingActivity.class);
    }

    @Test
    public void bannerPagesOpenTheirScreensAndTheWebPageBridgeOpensRecharge() {
        ViewPager pager = ((MZBannerView<?>) homeTab().getView().findViewById(R.id.banner)).getViewPager();
        List<Intent> opened = new ArrayList<>();
        Class<?>[] screens = {GongyongWebActivity.class, VipActivity.class, RechargeActivity.class,
                RechargeActivity.class, TyTActivity.class, SecurityActivity.class};
        // Each banner page is built by the pager's own adapter at position i and tapped; screens
        // gives, in page order, the screen it must start, so pages 2 and 3 both lead to recharge
        // and differ only in goodstype (1 and 2).
        for (int i = 0; i < screens.length; i++) {
            tap((View) pager.getAdapter().instantiateItem(pager, i));
            // The cast is unchecked because the array holds Class<?>; every entry is an Activity
            // subclass.
            @SuppressWarnings("unchecked")
            Intent started = waitForStarted((Class<? extends android.app.Activity>) screens[i]);
            opened.add(started);
        }
        String page = server.baseUrl() + "home/banner.html";
        assertEquals(page, opened.get(0).getStringExtra("content"));
        assertEquals(0, opened.get(1).getIntExtra("viptype", -1));
        assertEquals(3, opened.get(1).getIntExtra("goodstype", -1));
        assertEquals(1, opened.get(2).getIntExtra("goodstype", -1));
        assertEquals(2, opened.get(3).getIntExtra("goodstype", -1));
        assertEquals("2", opened.get(4).getStringExtra("tid"));
        assertEquals(0, opened.get(5).getIntExtra("status", -1));

        // The web screen is launched with the intent page 0 produced; it must load that URL and
        // expose a JavaScript object named Native whose stypeintent(2) starts recharge with
        // goodstype 2, as banner page 3 does.
        GongyongWebActivity web = launch(GongyongWebActivity.class, opened.get(0));
        WebView view = web.findViewById(R.id.webview);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        ((GongyongWebActivity.JavaScriptinterface) shadowOf(view).getJavascriptInterface("Native")).stypeintent(2);
        assertEquals(2, waitForStarted(RechargeActivity.class).getIntExtra("goodstype", -1));
    }

    @Test
    public void hostCardOpensTheHostPageAndItsButtonTheChat() {
        RecyclerView list = homeTab().getView().findViewById(R.id.re1);
        // Tapping a host card opens the host page with aid, the string tid "0" and the nickname.
        tap(row(list, 0));
        Intent page = waitForStarted(ZhuboziliaoActivity.class);
        assertEquals(HOST, page.getIntExtra("aid", 0));
        assertEquals("0", page.getStringExtra("tid"));
        assertEquals("小雅", page.getStringExtra("nickname"));

        // The video_check_im button inside row 1 opens the chat instead, addressed by ChatInfo to
        // the id "10002", with FLAG_ACTIVITY_NEW_TASK set.
        tap(row(list, 1).findViewById(R.id.video_check_im));
        Intent chat = waitForStarted(ChatActivity.class);
        assertEquals("10002", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        assertTrue((chat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
