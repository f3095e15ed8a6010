// Stand-in for the IM SDK's TIMMessage: a list of elements, with the sender, time and conversation set by the relay.
package com.tencent.imsdk;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    String sender = "";
    TIMConversation conversation;
    long seq;
    long time = System.currentTimeMillis() / 1000;
    boolean self = true;

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public String getSender() {
        return sender;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Seconds since the epoch, the relay's time once sent or received. */
    public long timestamp() {
        return time;
    }

    public boolean isSelf() {
        return self;
    }

    /** The relay's sequence number (0 before the message is sent). */
    public long getSeq() {
        return seq;
    }

    JsonArray elemsJson() {
        JsonArray a = new JsonArray();
        for (TIMElem e : elems) {
            JsonObject o = new JsonObject();
            o.addProperty("type", e.getType().name());
            // Only text, custom and image elements keep their content here. Any other element is
            // written with its type name alone, and fromJson drops it on the way back, whereas the
            // SDK carries sound, file and its other element kinds.
            if (e instanceof TIMTextElem) {
                o.addProperty("text", ((TIMTextElem) e).getText());
            } else if (e instanceof TIMCustomElem) {
                TIMCustomElem c = (TIMCustomElem) e;
                o.addProperty("data", Base64.encodeToString(c.getData(), Base64.NO_WRAP));
                o.addProperty("ext", Base64.encodeToString(c.getExt(), Base64.NO_WRAP));
                o.addProperty("desc", c.getDesc());
            } else if (e instanceof TIMImageElem) {
                o.addProperty("url", ((TIMImageElem) e).getUrl());
            }
            a.add(o);
        }
        return a;
    }

    /** Fills seq, time and sender from a relay message; also remembers the sender's profile. */
    void stamp(JsonObject m, String me) {
        seq = m.get("seq").getAsLong();
        time = m.get("time").getAsLong();
        sender = m.get("from").getAsString();
        self = sender.equals(me);
        TIMFriendshipManager.getInstance().remember(sender, str(m, "nickname"), str(m, "avatar"));
    }

    static TIMMessage fromJson(JsonObject m, String me) {
        TIMMessage msg = new TIMMessage();
        for (JsonElement je : m.getAsJsonArray("elems")) {
            JsonObject o = je.getAsJsonObject();
            String type = str(o, "type");
            if ("Text".equals(type)) {
                TIMTextElem t = new TIMTextElem();
                t.setText(str(o, "text"));
                msg.addElement(t);
            } else if ("Custom".equals(type)) {
                TIMCustomElem c = new TIMCustomElem();
                c.setData(Base64.decode(str(o, "data"), Base64.DEFAULT));
                c.setExt(Base64.decode(str(o, "ext"), Base64.DEFAULT));
                c.setDesc(str(o, "desc"));
                msg.addElement(c);
            } else if ("Image".equals(type)) {
                TIMImageElem i = new TIMImageElem();
                i.setUrl(str(o, "url"));
                msg.addElement(i);
            }
        }
        msg.stamp(m, me);
        return msg;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
