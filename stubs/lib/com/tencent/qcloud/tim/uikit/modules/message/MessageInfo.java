// Stand-in for the UI kit's MessageInfo: one message as the kit lists it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

public class MessageInfo {
    /**
     * These type numbers belong to this stub; the kit defines many more types with different
     * values.
     */
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 1;
    public static final int MSG_TYPE_CUSTOM = 2;

    private TIMMessage timMessage;
    private String fromUser = "";
    private boolean self;
    private int msgType = MSG_TYPE_TEXT;
    private Object extra = "";
    private String dataUri = "";

    /** The kit's view of a message: type from its first element, extra the text shown in lists. */
    public static MessageInfo fromTIMMessage(TIMMessage m) {
        MessageInfo i = new MessageInfo();
        i.timMessage = m;
        i.fromUser = m.getSender();
        i.self = m.isSelf();
        // Only the first element is read. Sound, video, file and other elements stay MSG_TYPE_TEXT
        // with an empty extra, whereas the kit gives them types of their own.
        TIMElem e = m.getElement(0);
        if (e instanceof TIMTextElem) {
            i.extra = ((TIMTextElem) e).getText();
        } else if (e instanceof TIMImageElem) {
            i.msgType = MSG_TYPE_IMAGE;
            i.extra = "[图片]";
            TIMImageElem im = (TIMImageElem) e;
            i.dataUri = im.getUrl().isEmpty() ? im.getPath() : im.getUrl();
        } else if (e instanceof TIMCustomElem) {
            i.msgType = MSG_TYPE_CUSTOM;
            i.extra = customText(((TIMCustomElem) e).getDesc());
        }
        return i;
    }

    private static String customText(String desc) {
        if (desc == null || desc.isEmpty()) return "[自定义消息]";
        if (desc.startsWith("url=")) {
            if (desc.endsWith("type=image")) return "[图片]";
            if (desc.endsWith("type=video")) return "[视频]";
            if (desc.endsWith("type=voice")) return "[语音]";
        }
        if (desc.startsWith("type=")) return "[系统消息]";
        return desc;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public String getFromUser() {
        return fromUser;
    }

    public boolean isSelf() {
        return self;
    }

    public int getMsgType() {
        return msgType;
    }

    public Object getExtra() {
        return extra;
    }

    /** An image message's URL (or local path before upload). */
    public String getDataUri() {
        return dataUri;
    }
}
