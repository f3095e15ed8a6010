/*
 * Puts custom messages into the relay before the chat opens, then checks how the chat draws each
 * kind. The kinds are call records sent in both directions, a gift, three plain-text server
 * notices, a voice message and an image. It also checks that tapping the image opens the
 * full-screen viewer with that single photo.
 */
package com.renrivo.manliao.mychat.chat;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.bean.ChatBean;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;
import com.renrivo.manliao.mychat.myActivity.MaxImageActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Custom messages as the chat draws them: call records, gifts, the server's notices and media. */
public class CustomMessagesTest extends ChatCase {
    /**
     * The expected photo list in the viewer is checked against this exact URL.
     */
    private static final String IMAGE = "http://127.0.0.1:9/media/a.jpg";

    /**
     * Sends a type01 call record carrying the outcome in typeis; the same JSON fills both payload
     * arguments, with the description for a video or voice message.
     */
    private void call(long from, long to, String typeis) {
        ChatBean b = new ChatBean();
        b.id = String.valueOf(from);
        b.type = "type01";
        b.typeis = typeis;
        b.fasongtype = "视频";
        String json = new Gson().toJson(b);
        relay().sendCustom(from, to, json, json, "视频语音消息");
    }

    @Test
    public void callRecordsGiftsNoticesAndServerMediaAreDrawn() {
        // Three records from the host and two from the user; each must draw a different caption.
        call(HOST, USER, "挂");
        call(HOST, USER, "通话");
        call(HOST, USER, "接");
        call(USER, HOST, "挂");
        call(USER, HOST, "接");
        ChatBean gift = new ChatBean();
        gift.type = "type03";
        // A count of 3 must be drawn as "x  3".
        gift.num = 3;
        gift.id = String.valueOf(HOST);
        relay().sendCustom(HOST, USER, new Gson().toJson(gift), "", "[礼物]");
        // These notices carry no JSON, only key=value text in the last argument.
        relay().sendCustom(HOST, USER, "", "", "type=notTr");
        relay().sendCustom(HOST, USER, "", "", "type=warn");
        relay().sendCustom(HOST, USER, "", "", "type=stop_video");
        relay().sendCustom(HOST, USER, "", "", "url=http://127.0.0.1:9/media/v.mp3,second=5,type=voice");
        relay().sendCustom(HOST, USER, "", "", "url=" + IMAGE + ",second=0,type=image");

        ActivityController<ChatActivity> c = openChat(String.valueOf(HOST), "小雅");
        MessageLayout list = chatLayout(c.get()).getMessageLayout();
        // 5 call records plus 1 gift plus 5 server messages gives 11 rows.
        waitFor("messages", () -> list.getMessages().size() == 11);
        List<String> shown = texts(list);
        for (String s : new String[]{"对方已挂断", "对方正在通话中", "视频邀请，点击回拨", "已挂断", "已发起", "x  3",
                "你已经被系统强制关闭视频~请文明聊天", "系统检测到视频可能存在违规行为，请文明聊天～", "5''"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // Row 8 is the stop_video notice, which is expected to be hidden.
        assertEquals(View.GONE, list.getItemView(8).getVisibility());

        // Row 10 is the image; tapping its image view must open the viewer at index 0 with check
        // 1.
        list.getItemView(10).findViewById(R.id.image).performClick();
        Intent full = waitForStarted(MaxImageActivity.class);
        assertEquals(0, full.getIntExtra("index", -1));
        assertEquals(1, full.getIntExtra("check", 0));
        assertEquals(Collections.singletonList(IMAGE), ((ZhuboziliaoRespone) full.getSerializableExtra("respone1")).getPhotos());
    }
}
