/*
 * Carries one event-bus message. msg holds one of the EventKey codes, and the four-argument
 * constructor adds a chat target, an avatar URL and message text. The one-argument form leaves
 * those three null.
 */
package com.renrivo.manliao.mychat.eventbus;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class Event {
    public int msg;
    public ChatInfo chatInfo;
    /*主播头像*/
    public String avatarUrl;
    /*消息内容*/
    public String content;

    public Event(int msg) {
        this.msg = msg;
    }

    public Event(int msg, ChatInfo chatInfo, String avatarUrl, String content) {
        this.msg = msg;
        this.chatInfo = chatInfo;
        this.avatarUrl = avatarUrl;
        this.content = content;
    }
}
