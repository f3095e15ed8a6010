// Stand-in for the UI kit's ConversationProvider: the conversation list's data (the app's VIP flag is taken, not kept).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider {
    private final List<ConversationInfo> data = new ArrayList<>();

    public void setVip(boolean vip) {
    }

    public List<ConversationInfo> getDataSource() {
        return new ArrayList<>(data);
    }

    public void setDataSource(List<ConversationInfo> list) {
        data.clear();
        if (list != null) data.addAll(list);
    }
}
