// Stand-in for the UI kit's ConversationManagerKit: turns IM conversations into list rows and loads the list.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** The row of a conversation: the peer's id, nickname (else id) and avatar, and its last message (extra "" if none). */
    public ConversationInfo TIMConversation2ConversationInfo(TIMConversation conversation) {
        if (conversation == null) return null;
        ConversationInfo info = new ConversationInfo();
        String peer = conversation.getPeer();
        // Every conversation is treated as one-to-one: the peer id is looked up as a user profile,
        // whereas the kit reads the group name and face for group conversations.
        TIMUserProfile p = TIMFriendshipManager.getInstance().queryUserProfile(peer);
        info.setId(peer);
        info.setTitle(p != null && !TextUtils.isEmpty(p.getNickName()) ? p.getNickName() : peer);
        info.setIconUrl(p != null ? p.getFaceUrl() : "");
        TIMMessage last = conversation.getLastMsg();
        info.setLastMessage(last != null ? MessageInfo.fromTIMMessage(last) : new MessageInfo());
        info.setLastMessageTime(last != null ? last.timestamp() : 0);
        return info;
    }

    /** Loads the logged-in user's conversations, newest first. */
    public void loadConversation(TIMValueCallBack<List<ConversationInfo>> callback) {
        TIMManager.getInstance().loadConversationList(new TIMValueCallBack<List<TIMConversation>>() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }

            @Override
            public void onSuccess(List<TIMConversation> list) {
                List<ConversationInfo> r = new ArrayList<>();
                for (TIMConversation c : list) r.add(TIMConversation2ConversationInfo(c));
                if (callback != null) callback.onSuccess(r);
            }
        });
    }
}
