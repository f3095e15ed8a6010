/*
 * Checks the chat title bar's two entries. The report entry opens ReportActivity for the peer;
 * that screen refuses to submit without a reason, and a submitted report must be stored on the
 * user's server record. The profile entries open ZhuboziliaoActivity for a host and
 * UserInfoActivity for an ordinary user.
 */
package com.renrivo.manliao.mychat.chat;

import android.content.Intent;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.myActivity.ReportActivity;
import com.renrivo.manliao.mychat.myActivity.UserInfoActivity;
import com.renrivo.manliao.mychat.myActivity.ZhuboziliaoActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The title bar's report and profile taps, and the report screen. */
public class ReportAndProfileTest extends ChatCase {

    @Test
    public void reportOpensForThePeerAndIsKeptByTheServer() {
        ActivityController<ChatActivity> c = openChat(String.valueOf(HOST), "小雅");
        ChatLayout layout = chatLayout(c.get());
        assertEquals("举报", layout.getTitleBar().getRightTitle().getText().toString());
        layout.getTitleBar().getRightTitle().performClick();
        Intent report = waitForStarted(ReportActivity.class);
        // The intent sent by the chat is passed on unchanged to the report screen launched next.
        assertEquals(HOST, report.getIntExtra("aid", 0));

        ReportActivity screen = launch(ReportActivity.class, report);
        // Submitting before a reason is chosen must only show a toast.
        screen.findViewById(R.id.report_submit).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) screen.findViewById(R.id.report_type2)).setChecked(true);
        screen.findViewById(R.id.report_submit).performClick();
        // The screen finishes once the server has taken the report.
        waitFor("report sent", screen::isFinishing);
        JsonObject r = account(USER).getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals(HOST, r.get("aid").getAsLong());
        assertEquals("2", r.get("type").getAsString());
    }

    @Test
    public void titleAnchorRowAndAvatarOpenThePeersPage() {
        // The message makes sure row 0 exists for the avatar tap below.
        relay().sendText(HOST, USER, "来聊天");
        ActivityController<ChatActivity> c = openChat(String.valueOf(HOST), "小雅");
        waitForMessage(c.get(), "来聊天");
        ChatLayout layout = chatLayout(c.get());
        layout.getTitleBar().getRightGroup().performClick();
        Intent page = waitForStarted(ZhuboziliaoActivity.class);
        assertEquals(HOST, page.getIntExtra("aid", 0));
        // The title entry sends tid "3" and no chatanchors extra; the anchors strip sends
        // chatanchors 3 instead.
        assertEquals("3", page.getStringExtra("tid"));
        assertEquals("小雅", page.getStringExtra("nickname"));
        assertFalse(page.hasExtra("chatanchors"));

        layout.getChatAnchorsLayout().performClick();
        assertEquals(3, waitForStarted(ZhuboziliaoActivity.class).getIntExtra("chatanchors", 0));

        // The first child of a message row is its avatar.
        android.view.ViewGroup row = (android.view.ViewGroup) layout.getMessageLayout().getItemView(0);
        row.getChildAt(0).performClick();
        assertEquals(HOST, waitForStarted(ZhuboziliaoActivity.class).getIntExtra("aid", 0));
        c.destroy();

        c = openChat("100002", "大伟");
        chatLayout(c.get()).getTitleBar().getRightGroup().performClick();
        assertEquals(100002, waitForStarted(UserInfoActivity.class).getIntExtra("aid", 0));
        // For an ordinary user the chat_mag layout is also expected not to be visible.
        assertTrue(chatLayout(c.get()).getChat_Mag_Layout().getVisibility() != android.view.View.VISIBLE);
    }
}
