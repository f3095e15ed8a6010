// Stand-in for the UI kit's ConversationProvider: the conversation list's data (and the app's VIP flag).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider {
    private final List<ConversationInfo> data = new ArrayList<>();
    private boolean vip;

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }

    public List<ConversationInfo> getDataSource() {
        return new ArrayList<>(data);
    }

    public void setDataSource(List<ConversationInfo> list) {
        data.clear();
        if (list != null) data.addAll(list);
    }
}
