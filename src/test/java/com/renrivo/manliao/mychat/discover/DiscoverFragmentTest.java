/*
 * Drives the discover tab against the stub server, with the user DiscoverCase signs in. The first
 * test reaches the tab through the main screen and pages through the free list. The second hosts a
 * bare DiscoverFragment, switches to member videos and finds they open only once the user is VIP.
 * Both wait for the first 20 free rows before acting. Both read Config.discoverRespones, which
 * holds the loaded videos and which DiscoverCase clears before each test.
 */
package com.renrivo.manliao.mychat.discover;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.myActivity.MainActivity;
import com.renrivo.manliao.mychat.myFragment.DiscoverFragment;
import com.renrivo.manliao.mychat.vidospage.VideoPageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discover tab's free and member videos. */
public class DiscoverFragmentTest extends DiscoverCase {

    /** The discover tab of the main screen. */
    private static DiscoverFragment tabOfMain() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        DiscoverFragment[] tab = new DiscoverFragment[1];
        // The one-element array lets the lambda hand out the fragment it finds, since a lambda
        // can't assign a local.
        waitFor("the discover tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists, so callers can call getView() on
                // the result without getting null.
                if (f instanceof DiscoverFragment && f.getView() != null) tab[0] = (DiscoverFragment) f;
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    @Test
    public void listsFreeVideosAndLoadsMorePagesFromTheList() {
        DiscoverFragment tab = tabOfMain();
        RecyclerView list = tab.getView().findViewById(R.id.discover_re);
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.refreshLayout);
        waitFor("the free videos", () -> list.getAdapter().getItemCount() == 20);
        // Config already holds 24 videos while the adapter shows 20, so the list shows only a
        // first page of what was loaded.
        assertEquals(24, Config.discoverRespones.size());
        assertEquals("小雅", text(row(list, 0), R.id.head_name));

        refresh.autoLoadMore();
        // Advancing the paused main looper by 2100 ms lets main-thread work delayed up to that
        // long finish. The first load-more takes the rows from 20 to 24; the second finds nothing
        // left and shows the no-more-data toast instead of adding rows.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(24, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals("暂无更多数据", toast());

        tap(row(list, 3).findViewById(R.id.image));
        // The position extra is the index of the tapped row, 3 here.
        assertEquals(3, waitForStarted(VideoPageActivity.class).getIntExtra("position", -1));
    }

    @Test
    public void memberVideosNeedVip() {
        // show hosts the fragment in a plain FragmentActivity, so this test doesn't go through the
        // main screen.
        DiscoverFragment tab = show(new DiscoverFragment());
        RecyclerView list = tab.getView().findViewById(R.id.discover_re);
        waitFor("the free videos", () -> list.getAdapter().getItemCount() == 20);
        tap(tab.getView().findViewById(R.id.membervideo_layout));
        waitFor("the member videos", () -> list.getAdapter().getItemCount() == 3);
        // After switching, the shared list's first entry has a member URL, and the adapter holds
        // the 3 member rows.
        assertTrue(Config.discoverRespones.get(0).getUrl().contains("member"));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.membervideo_click_im).getVisibility());

        tap(row(list, 1).findViewById(R.id.image));
        assertEquals("只有VIP用户才能观看该视频哦", dialogText());
        // getNextStartedActivity returns and consumes the next recorded start, so null proves the
        // locked tap started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // becomeVip changes both the server record and Config.vip; the same row then opens the
        // video page at position 1.
        becomeVip();
        tap(row(list, 1).findViewById(R.id.image));
        Intent page = waitForStarted(VideoPageActivity.class);
        assertEquals(1, page.getIntExtra("position", -1));
    }
}
