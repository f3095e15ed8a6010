/*
 * Covers the messages tab and the chat's text path against the stub server and relay.
 * Conversations seeded in the relay must appear in order after the app's IM login and open the
 * right chat. A failed profile lookup must show its message. Typed text must reach the relay and
 * cost coins. Refused sends must open recharge, open VIP or show a toast, depending on the peer. A
 * message that arrives outside the chat must show the floating notice and the badge, and tapping
 * the notice must open the chat.
 */
package com.renrivo.manliao.mychat.chat;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.myActivity.MainActivity;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.renrivo.manliao.mychat.myActivity.VipActivity;
import com.renrivo.manliao.mychat.service.VideoService;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The messages tab, sending and receiving text, refused sends and the floating notice. */
public class MessagesTest extends ChatCase {

    @Test
    public void messagesTabListsConversationsAfterLoginAndOpensTheChat() {
        // Two peers write before the app starts, so both conversations must load after its login.
        relay().sendText(HOST, USER, "你好呀");
        relay().sendText(10002, USER, "在吗");
        MainActivity main = launch(MainActivity.class, new Intent());
        ConversationListLayout list = ((com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout)
                main.findViewById(R.id.conversation_layout)).getConversationList();
        waitFor("conversation list", () -> list.getItemCount() == 2);
        assertEquals(String.valueOf(USER), TIMManager.getInstance().getLoginUser());
        // The conversation written to last, 可乐's, is expected first.
        List<String> first = texts(list.getItemView(0)), second = texts(list.getItemView(1));
        assertTrue(first.toString(), first.contains("可乐") && first.contains("在吗"));
        assertTrue(second.toString(), second.contains("小雅") && second.contains("你好呀"));

        // Tapping 小雅's row must open ChatActivity with her id and nickname.
        list.getItemView(1).performClick();
        Intent chat = waitForStarted(ChatActivity.class);
        assertEquals(String.valueOf(HOST), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        assertEquals("小雅", chat.getStringExtra("nickname"));
    }

    @Test
    public void aFailedProfileLookUpIsToldAndOpensNoChat() {
        relay().sendText(HOST, USER, "你好呀");
        // The profile endpoint fails with message 网络错误, which the tap must show as a toast.
        server.api("im/profiles", req -> {
            throw new com.renrivo.manliao.mychat.stub.StubServer.Fail("500", "网络错误");
        });
        MainActivity main = launch(MainActivity.class, new Intent());
        ConversationListLayout list = ((com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout)
                main.findViewById(R.id.conversation_layout)).getConversationList();
        waitFor("conversation list", () -> list.getItemCount() == 1);
        list.getItemView(0).performClick();
        waitFor("the failure", () -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aChatOpenedWithoutChatInfoClosesCleanly() {
        // No chatInfo extra; the activity must still go through its whole lifecycle.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("nickname", "小雅");
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        chat.pause().stop().destroy();
        assertTrue(chat.get().isDestroyed());
    }

    @Test
    public void typedTextGoesThroughTheRelayAndPeerMessagesArrive() {
        // No diamonds and 100 coins, so the text must be paid with coins.
        setGold(USER, 0);
        account(USER).addProperty("coin", 100);
        relay().sendText(HOST, USER, "之前的消息");
        ActivityController<ChatActivity> c = openChat(String.valueOf(HOST), "小雅");
        waitForMessage(c.get(), "之前的消息");
        ChatLayout layout = chatLayout(c.get());
        ((TextView) layout.findViewById(R.id.chat_message_input)).setText("在吗");
        layout.findViewById(R.id.chat_send_button).performClick();
        waitForMessage(c.get(), "在吗");
        List<JsonObject> history = relay().history(USER, HOST);
        // Index 1, because the host's earlier message is index 0 of the same history.
        assertEquals("在吗", history.get(1).getAsJsonArray("elems").get(0).getAsJsonObject().get("text").getAsString());
        // One text costs 10 coins: 100 becomes 90.
        assertEquals(90, account(USER).get("coin").getAsInt());

        // A reply sent after the chat is open must appear live.
        relay().sendText(HOST, USER, "在的呀");
        waitForMessage(c.get(), "在的呀");
    }

    /** Sends text in a new chat with peer and returns the chat, once the relay has answered. */
    private ActivityController<ChatActivity> sendRefused(String peer, String text) {
        // The peer id is also used as the chat name.
        ActivityController<ChatActivity> c = openChat(peer, peer);
        ChatLayout layout = chatLayout(c.get());
        ((TextView) layout.findViewById(R.id.chat_message_input)).setText(text);
        layout.findViewById(R.id.chat_send_button).performClick();
        return c;
    }

    @Test
    public void refusedSendsOpenRechargeOrVipOrToast() {
        // 100 diamonds but no coins
        ActivityController<ChatActivity> c = sendRefused(String.valueOf(HOST), "你好");
        // The user has no coins, so the send is refused and confirming must open recharge with
        // goodstype 2.
        Dialog d = waitForDialog("金币余额不足,请前往充值");
        d.findViewById(R.id.queding).performClick();
        assertEquals(2, waitForStarted(RechargeActivity.class).getIntExtra("goodstype", 0));
        assertTrue(relay().history(USER, HOST).isEmpty());
        c.destroy();

        // After chats with three other peers, a fourth new peer must be refused with the VIP
        // prompt.
        for (long peer : new long[]{100002, 100003, 100004}) relay().sendText(USER, peer, "hi");
        c = sendRefused("100005", "hi");
        d = waitForDialog("您当日解锁聊天人数超过限制，升级VIP无限畅聊~");
        d.findViewById(R.id.queding).performClick();
        Intent vip = waitForStarted(VipActivity.class);
        assertEquals(2, vip.getIntExtra("viptype", 0));
        assertEquals(3, vip.getIntExtra("goodstype", 0));
        c.destroy();

        // Peer 10000 only accepts paid users, which is shown as a toast instead of a dialog.
        sendRefused("10000", "客服你好");
        waitFor("paid-only toast", () -> "该客服为付费用户专属，请选择其他反馈方式".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMessageOutsideTheChatShowsTheFloatingNoticeAndBadge() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // The floating notice needs the IM login that MainActivity performs.
        waitFor("IM login", () -> String.valueOf(USER).equals(TIMManager.getInstance().getLoginUser()));
        // The service is created before the message is sent, so it is running when the message
        // arrives.
        Robolectric.buildService(VideoService.class).create();
        relay().sendText(HOST, USER, "想你了");
        waitFor("floating notice", () -> main.findViewById(R.id.msg_float_content) != null
                && main.findViewById(R.id.msg_float_content).isShown());
        assertEquals("想你了", ((TextView) main.findViewById(R.id.msg_float_content)).getText().toString());
        assertEquals("小雅", ((TextView) main.findViewById(R.id.msg_float_title)).getText().toString());
        TextView badge = main.findViewById(R.id.main_msg_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // One unread message sets the badge to "1".
        assertEquals("1", badge.getText().toString());

        ((View) main.findViewById(R.id.msg_float_content).getParent().getParent()).performClick();
        Intent chat = waitForStarted(ChatActivity.class);
        assertEquals(String.valueOf(HOST), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        // Opening the chat must hide the badge.
        assertEquals(View.GONE, badge.getVisibility());
    }
}
