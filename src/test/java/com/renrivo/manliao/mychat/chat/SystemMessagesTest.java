/*
 * Follows the system messages from the entry on the messages tab through SystemMessagesActivity.
 * The entry must show the unread count and the latest text. Opening the list must mark the
 * messages read on the server and clear the count on the tab. Rows with a link must open the
 * security or web page, and a row without a link hides its details button. An empty server list
 * must show the empty state.
 */
package com.renrivo.manliao.mychat.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.myActivity.MainActivity;
import com.renrivo.manliao.mychat.myActivity.SecurityActivity;
import com.renrivo.manliao.mychat.myActivity.SystemMessagesActivity;
import com.renrivo.manliao.mychat.webview.SystemWebActivity;

import org.junit.Test;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The messages tab's entry to SystemMessagesActivity: the list of message/usystemmsg, marked read; a message's link opens its page. */
public class SystemMessagesTest extends ChatCase {

    @Test
    public void messagesTabOpensTheSystemMessagesWhichAreReadAndOpenLinks() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // Text lookups search the whole window.
        View tab = main.getWindow().getDecorView();
        // The messages tab is the third child of main_tabs.
        tap(((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(2));
        waitFor("the entry", () -> main.findViewById(R.id.system_messages_count).isShown());
        assertEquals("3", text(tab, R.id.system_messages_count));
        assertEquals("充值活动进行中，点击查看详情。", text(tab, R.id.system_messages_latest));
        tap(main.findViewById(R.id.system_messages_entry));

        // The started intent is launched here, since starting an activity only records the intent.
        SystemMessagesActivity a = launch(SystemMessagesActivity.class, waitForStarted(SystemMessagesActivity.class));
        RecyclerView re = a.findViewById(R.id.re);
        waitFor("system messages", () -> re.getAdapter().getItemCount() == 3);
        // The list screen must set sysmsg_read on the user's server record.
        waitFor("marked read", () -> account(USER).has("sysmsg_read") && account(USER).get("sysmsg_read").getAsBoolean());
        waitFor("the count cleared", () -> !main.findViewById(R.id.system_messages_count).isShown());
        // Row 0 has no link, so its details button is hidden.
        assertEquals(View.GONE, scrolledRow(re, 0).findViewById(R.id.system_message_details).getVisibility());
        assertTrue(texts(scrolledRow(re, 1)).contains("为了账号安全，请完成实名认证。"));

        scrolledRow(re, 1).findViewById(R.id.system_message_details).performClick();
        // Row 1's link opens SecurityActivity with status 0.
        assertEquals(0, waitForStarted(SecurityActivity.class).getIntExtra("status", -1));
        scrolledRow(re, 2).findViewById(R.id.system_message_details).performClick();
        assertEquals("http://127.0.0.1:9/activity/recharge.html", waitForStarted(SystemWebActivity.class).getStringExtra("weburl"));
    }

    /** The row of the item at position, scrolled into view. */
    private static View scrolledRow(RecyclerView re, int position) {
        // A RecyclerView only binds rows in view, so findViewHolderForAdapterPosition stays null
        // until the row has been scrolled to and laid out.
        re.scrollToPosition(position);
        waitFor("row " + position, () -> re.findViewHolderForAdapterPosition(position) != null);
        return re.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void noSystemMessagesShowsTheEmptyState() {
        synchronized (server.store) {
            // The seeded list is replaced under the store's lock before the screen loads.
            server.store.seed.getAsJsonObject("chat").add("system_messages", new JsonArray());
        }
        SystemMessagesActivity a = launch(SystemMessagesActivity.class, new Intent());
        // nolin is the view that must be shown for an empty list.
        waitFor("empty state", () -> a.findViewById(R.id.nolin).getVisibility() == View.VISIBLE);
    }
}
