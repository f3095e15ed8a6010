/*
 * Checks the video pager VideoPageActivity opened from the free discover list: which player plays,
 * likes, the chat, and calls through the charge/chattime endpoint. open reaches the page as a user
 * does, by tapping a row image in a hosted DiscoverFragment, then launches the recorded intent.
 * page waits until a position's view holder is bound, and swipe scrolls and runs the main looper
 * until scrolling stops. Expected URLs, aids and like counts come from Config.discoverRespones,
 * the list the discover tab loaded.
 */
package com.renrivo.manliao.mychat.discover;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.chat.ChatActivity;
import com.renrivo.manliao.mychat.myActivity.FasongActivity;
import com.renrivo.manliao.mychat.myFragment.DiscoverFragment;
import com.renrivo.manliao.mychat.vidospage.VideoPageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The video page. */
public class VideoPageTest extends DiscoverCase {

    /** Opens the video page from the discover tab at the given free video. */
    private VideoPageActivity open(int position) {
        DiscoverFragment tab = show(new DiscoverFragment());
        RecyclerView list = tab.getView().findViewById(R.id.discover_re);
        waitFor("the free videos", () -> list.getAdapter().getItemCount() == 20);
        tap(row(list, position).findViewById(R.id.image));
        return launch(VideoPageActivity.class, waitForStarted(VideoPageActivity.class));
    }

    private static VideoPageActivity.VideoViewHolder page(VideoPageActivity activity, int position) {
        RecyclerView pages = activity.findViewById(R.id.rv_page2);
        // Holders exist only for positions the RecyclerView has laid out, so the wait covers pages
        // not yet bound.
        waitFor("page " + position, () -> pages.findViewHolderForAdapterPosition(position) != null);
        return (VideoPageActivity.VideoViewHolder) pages.findViewHolderForAdapterPosition(position);
    }

    /** Scrolls the pages to position and lets them settle. */
    private static void swipe(RecyclerView pages, int position) {
        pages.smoothScrollToPosition(position);
        // Steps the looper 20 ms at a time, at most 100 steps (2 s of clock). The i == 0 term
        // forces one step, since right after smoothScrollToPosition the state can still read idle
        // before the scroll starts.
        for (int i = 0; i < 100 && (pages.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || i == 0); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void playsTheChosenVideoAndPagesToTheNext() {
        VideoPageActivity activity = open(2);
        VideoPageActivity.VideoViewHolder shown = page(activity, 2);
        assertEquals(Config.discoverRespones.get(2).getUrl(), shown.mp_video.getCurrentUrl());
        // Any state other than normal shows that the chosen video was started, not only bound.
        assertNotEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, shown.mp_video.currentState);
        assertEquals("糖糖", shown.videopage_name.getText().toString());

        RecyclerView pages = activity.findViewById(R.id.rv_page2);
        swipe(pages, 3);
        VideoPageActivity.VideoViewHolder next = page(activity, 3);
        // The manager's current player is the new page's, so paging moved playback to it.
        assertSame(next.mp_video, JZVideoPlayerManager.getCurrentJzvd());
        assertEquals(Config.discoverRespones.get(3).getUrl(), next.mp_video.getCurrentUrl());
    }

    @Test
    public void aNeighbourBoundDuringADragThatSnapsBackDoesNotPlay() {
        VideoPageActivity activity = open(2);
        VideoPageActivity.VideoViewHolder shown = page(activity, 2);
        RecyclerView pages = activity.findViewById(R.id.rv_page2);
        // Scrolling 50 px binds the next page, and scrolling back returns to page 2 without
        // settling on 3.
        pages.scrollBy(0, 50);
        VideoPageActivity.VideoViewHolder next = page(activity, 3);
        pages.scrollBy(0, -50);
        ShadowLooper.idleMainLooper();
        assertSame(shown.mp_video, JZVideoPlayerManager.getCurrentJzvd());
        // The neighbour bound during the drag stays in the normal state and was never started.
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, next.mp_video.currentState);
    }

    @Test
    public void aCallAnswerAfterASwipeCallsTheAuthorAskedAbout() throws Exception {
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        // The handler holds its answer until the latch is released or 5 s pass, and answers with
        // 180 seconds either way, so the swipe happens while the request is pending.
        server.api("charge/chattime", req -> {
            try {
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("status", 1);
            o.addProperty("second", 180);
            o.addProperty("orderno", "o1");
            return o;
        });
        VideoPageActivity activity = open(0);
        tap(page(activity, 0).video_layout);
        RecyclerView pages = activity.findViewById(R.id.rv_page2);
        swipe(pages, 1);
        answer.countDown();
        // The call goes to the author of video 0, the one asked about before the swipe, not to the
        // author of the page now shown.
        assertEquals(Config.discoverRespones.get(0).getAid(), waitForStarted(FasongActivity.class).getIntExtra("idto", 0));
    }

    @Test
    public void likesAndUnlikesAsTheServerSays() {
        VideoPageActivity activity = open(0);
        VideoPageActivity.VideoViewHolder shown = page(activity, 0);
        // The count read before tapping is the base for both waits: one more after the like, back
        // to it after the unlike.
        int likes = Config.discoverRespones.get(0).getLike_num();
        tap(shown.thumbsup_layout);
        waitFor("the like", () -> shown.thumbsup_num.getText().toString().equals(String.valueOf(likes + 1)));
        // The like state is also written into the shared list entry.
        assertEquals(1, Config.discoverRespones.get(0).getIs_like());
        tap(shown.thumbsup_layout);
        waitFor("the unlike", () -> shown.thumbsup_num.getText().toString().equals(String.valueOf(likes)));
        assertEquals(0, Config.discoverRespones.get(0).getIs_like());
    }

    @Test
    public void opensTheChatWithTheVideosHost() {
        VideoPageActivity activity = open(0);
        tap(page(activity, 0).msg_layout);
        Intent chat = waitForStarted(ChatActivity.class);
        assertEquals("小雅", chat.getStringExtra("nickname"));
        // Opening the chat closes the video page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callsThroughChattime() {
        // Video 2 is of host 10002, who takes calls from VIP users only.
        VideoPageActivity activity = open(1);
        tap(page(activity, 1).video_layout);
        waitFor("the VIP prompt", () -> "该妹子只允许vip用户与她通话".equals(dialogText()));
        dialog().dismiss();

        // Opening again hosts a new fragment and page, on video 0 of host 10001.
        activity = open(0);
        // bound_to on the host's record makes the server answer that the host is busy.
        server.store.user(10001).addProperty("bound_to", 100099);
        tap(page(activity, 0).video_layout);
        waitFor("the busy toast", () -> "对方正在通话中".equals(toast()));

        server.store.user(10001).remove("bound_to");
        // 20 diamonds don't cover one 30-diamond minute, so the recharge prompt shows.
        server.store.user(USER).addProperty("gold", 20);
        tap(page(activity, 0).video_layout);
        waitFor("the recharge prompt", () -> "钻石余额不足,请充值".equals(dialogText()));
        dialog().dismiss();

        // 100 diamonds at 30 a minute buy 3 minutes.
        server.store.user(USER).addProperty("gold", 100);
        tap(page(activity, 0).video_layout);
        Intent call = waitForStarted(FasongActivity.class);
        assertEquals(10001, call.getIntExtra("idto", 0));
        // 3 minutes give 3 × 60 = 180 in the Second extra.
        assertEquals(180, call.getIntExtra("Second", 0));
        assertEquals("视频", call.getStringExtra("fasongtype"));
        assertTrue(activity.isFinishing());
    }
}
