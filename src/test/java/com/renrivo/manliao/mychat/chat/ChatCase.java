/*
 * Gives every chat test the same starting point and the helpers they share. Before each test it
 * sets the signed-in user's Config fields and clears static state from earlier tests: the EventBus
 * default, the IM SDK's listeners and conversations, and the IM login. Helpers read and edit the
 * stub server's user records under the store's lock. Chats are opened through a real ChatActivity,
 * built from an intent like the one the app sends, only after an IM login.
 */
package com.renrivo.manliao.mychat.chat;

import java.lang.reflect.Field;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.ServerCase;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.myActivity.MainActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The signed-in seed user 100001 (male, not VIP, 100 diamonds/gold) chatting with host 10001 (小雅). */
public abstract class ChatCase extends ServerCase {
    /**
     * Seeded ids; tests compare them with int intent extras, which works because both values are
     * small.
     */
    static final long USER = 100001, HOST = 10001;

    @Before
    public void signIn() throws Exception {
        // Every Config field the chat screens read is reset, because Config is static and survives
        // between tests.
        Config.uid = USER;
        Config.ts = 1;
        Config.token = "t";
        Config.sex = "0";
        Config.vip = 0;
        Config.isTrue = 0;
        Config.user_sig = "";
        Config.nickname = "阿杰";
        Config.avatar = "";
        Config.is_show_videochat_btn = 1;
        Config.MSG_EASYFLOAT = 0;
        MainActivity.selectcount = 0;
        // Static state left by earlier tests in this JVM: the event bus of never-destroyed
        // screens, the IM listeners and the tap filter.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Both listener lists are cleared so listeners from earlier tests no longer receive IM
        // events.
        for (String name : new String[]{"listeners", "refreshListeners"}) {
            Field f = TIMManager.class.getDeclaredField(name);
            f.setAccessible(true);
            ((List<?>) f.get(TIMManager.getInstance())).clear();
        }
        Field conversations = TIMManager.class.getDeclaredField("conversations");
        conversations.setAccessible(true);
        ((java.util.Map<?, ?>) conversations.get(TIMManager.getInstance())).clear();
        // Logs out so that each test logs in itself through imLogin or the app.
        TIMManager.getInstance().logout(null);
    }

    void imLogin() {
        TIMManager.getInstance().login(String.valueOf(USER), "", null);
        // Login completes asynchronously, so this polls until the SDK reports the user.
        waitFor("IM login", () -> String.valueOf(USER).equals(TIMManager.getInstance().getLoginUser()));
    }

    /**
     * Returns the live record, not a copy; the lock covers only the lookup, so callers that change
     * the record take the lock again.
     */
    JsonObject account(long uid) {
        synchronized (server.store) {
            return server.store.users.get(uid);
        }
    }

    /**
     * Balances live on the server, so this decides what later charges and checks see.
     */
    void setGold(long uid, long gold) {
        synchronized (server.store) {
            server.store.users.get(uid).addProperty("gold", gold);
        }
    }

    /**
     * Builds the C2C launch intent with the chatInfo, avatar and nickname extras ChatActivity
     * reads.
     */
    static Intent chatIntent(String peer, String name) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(peer);
        info.setChatName(name);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        i.putExtra("chatInfo", info);
        i.putExtra("avatar", "");
        i.putExtra("nickname", name);
        return i;
    }

    /** Opens the chat with peer (logged into the IM first) and waits for its history to load. */
    ActivityController<ChatActivity> openChat(String peer, String name) {
        // The chat needs the IM login before it can load the conversation.
        imLogin();
        // setup() takes the activity through create, start and resume.
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, chatIntent(peer, name)).setup();
        // Only waits for the chat layout view; waiting for particular messages is left to
        // waitForMessage.
        waitFor("chat", () -> chatLayout(c.get()) != null);
        return c;
    }

    static ChatLayout chatLayout(ChatActivity a) {
        return a.findViewById(com.renrivo.manliao.mychat.R.id.chat_layout);
    }

    /** Waits until the chat's message list shows text. */
    static void waitForMessage(ChatActivity a, String text) {
        // Polls the drawn texts, since messages arrive asynchronously.
        waitFor("message " + text, () -> texts(chatLayout(a).getMessageLayout()).contains(text));
    }
}
