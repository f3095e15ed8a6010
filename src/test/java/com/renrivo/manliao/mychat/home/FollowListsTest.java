/*
 * Tests the two tabs of FollowActivity, the users one follows and one's fans, for a man who
 * follows hosts and for a host whom men follow. open launches the screen and keeps each tab
 * fragment's view in a field for the rest of the test. loaded counts a tab as done once it shows
 * either rows or its empty view, and tests wait for both tabs together. Tapping a row opens the
 * host page for a host and the user page for a man.
 */
package com.renrivo.manliao.mychat.home;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.myActivity.FollowActivity;
import com.renrivo.manliao.mychat.myActivity.UserInfoActivity;
import com.renrivo.manliao.mychat.myActivity.ZhuboziliaoActivity;
import com.renrivo.manliao.mychat.myFragment.MyfansFragment;
import com.renrivo.manliao.mychat.myFragment.MyfollowFragment;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class FollowListsTest extends HomeCase {
    private View follows;
    private View fans;

    private FollowActivity open() {
        // The fragment views are taken right after launch; the tests wait on their contents later
        // through loaded.
        FollowActivity screen = launch(FollowActivity.class, null);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyfollowFragment) follows = f.getView();
            if (f instanceof MyfansFragment) fans = f.getView();
        }
        return screen;
    }

    private static boolean loaded(View page) {
        // A tab is done either way: its empty view is visible or it holds at least one row of
        // data.
        return page.findViewById(R.id.nolin).getVisibility() == View.VISIBLE
                || data(page.findViewById(R.id.re)).size() > 0;
    }

    /** A row bound to a user with an avatar, then recycled for one without, shows the default head. */
    private static void recycledRowShowsTheDefaultHead(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder is created and bound by hand, first to row 0 and then to row 1, to imitate
        // recycling without scrolling.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        android.graphics.drawable.Drawable head = ((android.widget.ImageView) holder.itemView.findViewById(R.id.imagetouxiang)).getDrawable();
        // A missing drawable maps to 0, so the assertion fails on a resource-id mismatch instead
        // of a null pointer.
        assertEquals(R.drawable.conversation_girl, head == null ? 0 : org.robolectric.Shadows.shadowOf(head).getCreatedFromResId());
    }

    @Test
    public void manSeesWhomHeFollowsAndAnEmptyFanList() {
        // HOST gets an avatar before the lists load, so the recycle check starts from a row that
        // has one.
        server.store.user(HOST).addProperty("avatar", "http://127.0.0.1:9/media/10001.jpg");
        signInAs(FOLLOWER);
        FollowActivity screen = open();
        waitFor("both lists", () -> loaded(follows) && loaded(fans));
        RecyclerView list = follows.findViewById(R.id.re);
        assertEquals(Arrays.asList("小雅", "糖糖"), column(list, R.id.name));
        // The state column follows row order: the first user online, the second offline.
        assertEquals(Arrays.asList("在线", "离线"), column(list, R.id.state_text));
        recycledRowShowsTheDefaultHead(list);
        assertEquals(View.GONE, follows.findViewById(R.id.nolin).getVisibility());
        assertEquals(View.VISIBLE, fans.findViewById(R.id.nolin).getVisibility());

        TabLayout tabs = screen.findViewById(R.id.tablayout);
        assertEquals("我的粉丝", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Selecting the fans tab also retitles the screen.
        assertEquals("我的粉丝", text(screen.getWindow().getDecorView(), R.id.title));

        tap(row(list, 1));
        Intent page = waitForStarted(ZhuboziliaoActivity.class);
        assertEquals(10003, page.getIntExtra("aid", 0));
        // The host page gets aid as an int and tid as a string, 10003 and "3".
        assertEquals("3", page.getStringExtra("tid"));
    }

    @Test
    public void hostSeesTheMenWhoFollowIt() {
        server.store.user(FOLLOWER).addProperty("avatar", "http://127.0.0.1:9/media/100002.jpg");
        signInAs(HOST);
        open();
        waitFor("both lists", () -> loaded(follows) && loaded(fans));
        RecyclerView list = fans.findViewById(R.id.re);
        assertEquals(Arrays.asList("大伟", "小林"), column(list, R.id.name));
        recycledRowShowsTheDefaultHead(list);
        // A host follows no one here, so its follows tab shows the empty view.
        assertEquals(View.VISIBLE, follows.findViewById(R.id.nolin).getVisibility());
        tap(row(list, 0));
        // A fan is a man, so his row opens the user page with his id.
        assertEquals(FOLLOWER, waitForStarted(UserInfoActivity.class).getIntExtra("aid", 0));
    }
}
