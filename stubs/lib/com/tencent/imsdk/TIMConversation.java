// Stand-in for the IM SDK's TIMConversation: a one-to-one conversation whose messages go through the stub server's IM relay.
package com.tencent.imsdk;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private volatile TIMMessage lastMsg;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The newest message seen in this conversation (sent, received or loaded), or null. */
    public TIMMessage getLastMsg() {
        return lastMsg;
    }

    void setLastMsg(TIMMessage m) {
        if (m != null && (lastMsg == null || m.seq >= lastMsg.seq)) lastMsg = m;
    }

    /** Sends msg; the relay stores it in the history and forwards it. A refused send answers the relay's errno. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        send(msg, false, cb);
    }

    /** Sends msg to the peer only if the peer is logged in now; it is not kept in the history. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        send(msg, true, cb);
    }

    private void send(TIMMessage msg, boolean online, TIMValueCallBack<TIMMessage> cb) {
        final String me = TIMManager.getInstance().getLoginUser();
        ImHttp.async(() -> {
            if (me == null) throw new ImHttp.Err(ImHttp.NOT_LOGGED_IN, "未登录");
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem e = msg.getElement(i);
                if (e instanceof TIMImageElem && ((TIMImageElem) e).getUrl().isEmpty()) upload((TIMImageElem) e);
            }
            Map<String, String> p = new LinkedHashMap<>();
            p.put("from", me);
            p.put("to", peer);
            p.put("elems", msg.elemsJson().toString());
            p.put("online", online ? "1" : "0");
            JsonObject m = ImHttp.post("im/send", p).getAsJsonObject();
            msg.stamp(m, me);
            msg.conversation = this;
            setLastMsg(msg);
            return msg;
        }, cb);
    }

    private static void upload(TIMImageElem e) throws Exception {
        String path = e.getPath();
        Context c = TIMManager.getInstance().getContext();
        String type = "image/jpeg";
        InputStream in;
        if (path.startsWith("content:") || path.startsWith("file:") || path.startsWith("android.resource:")) {
            Uri uri = Uri.parse(path);
            in = c.getContentResolver().openInputStream(uri);
            String t = c.getContentResolver().getType(uri);
            if (t != null) type = t;
        } else {
            in = new FileInputStream(path);
        }
        e.setUrl(ImHttp.upload("im/upload", type, ImHttp.readAll(in)).getAsJsonObject().get("url").getAsString());
    }

    /**
     * Loads up to count stored messages older than lastMsg (all the newest ones when lastMsg is null),
     * oldest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        final String me = TIMManager.getInstance().getLoginUser();
        final long before = lastMsg == null ? 0 : lastMsg.seq;
        ImHttp.async(() -> {
            if (me == null) throw new ImHttp.Err(ImHttp.NOT_LOGGED_IN, "未登录");
            Map<String, String> p = new LinkedHashMap<>();
            p.put("user", me);
            p.put("peer", peer);
            p.put("count", String.valueOf(count));
            p.put("before", String.valueOf(before));
            List<TIMMessage> list = new ArrayList<>();
            for (JsonElement e : ImHttp.post("im/history", p).getAsJsonArray()) {
                TIMMessage m = TIMMessage.fromJson(e.getAsJsonObject(), me);
                m.conversation = this;
                list.add(m);
            }
            if (!list.isEmpty()) setLastMsg(list.get(list.size() - 1));
            return list;
        }, cb);
    }
}
