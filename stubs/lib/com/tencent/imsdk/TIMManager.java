// Stand-in for the IM SDK's TIMManager: login, conversations and message listeners over the stub server's IM relay.
package com.tencent.imsdk;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    /** Pause between two polls of the relay, in milliseconds. */
    static final long POLL_MS = 300;

    private static final TIMManager INSTANCE = new TIMManager();
    private volatile Context context;
    private volatile String loginUser;
    private volatile int generation;
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> refreshListeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context, used to find the server_url resource. */
    public boolean init(Context context, TIMSdkConfig config) {
        // The config is ignored here, so its app id plays no part, unlike the SDK, which uses the
        // app id in TIMSdkConfig to identify the app to its service.
        if (context != null) this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return true;
    }

    public Context getContext() {
        return context;
    }

    /** Logs in at the relay; from then on new messages to identifier reach the message listeners. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        final int gen = ++generation;
        ImHttp.async(() -> {
            Map<String, String> p = new LinkedHashMap<>();
            p.put("user", identifier);
            p.put("sig", userSig == null ? "" : userSig);
            return ImHttp.post("im/login", p).getAsJsonObject().get("seq").getAsLong();
        }, new TIMValueCallBack<Long>() {
            @Override
            public void onError(int code, String desc) {
                if (cb != null) cb.onError(code, desc);
            }

            @Override
            public void onSuccess(Long seq) {
                if (gen == generation) {
                    loginUser = identifier;
                    poll(gen, identifier, seq);
                    for (Runnable r : refreshListeners) r.run();
                }
                if (cb != null) cb.onSuccess();
            }
        });
    }

    /** Stops receiving and forgets the user; the relay is told as well. */
    public void logout(TIMCallBack cb) {
        final String user = loginUser;
        generation++;
        loginUser = null;
        ImHttp.async(() -> {
            if (user != null) {
                Map<String, String> p = new LinkedHashMap<>();
                p.put("user", user);
                ImHttp.post("im/logout", p);
            }
            return user;
        }, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                if (cb != null) cb.onError(code, desc);
            }

            @Override
            public void onSuccess(String s) {
                if (cb != null) cb.onSuccess();
            }
        });
    }

    /** The logged-in user's id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(key, c);
        }
        return c;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Like the SDK's refresh listener: run on the main thread after each login, when the conversation list can be loaded. */
    public void addRefreshListener(Runnable listener) {
        if (listener != null && !refreshListeners.contains(listener)) refreshListeners.add(listener);
    }

    public void removeRefreshListener(Runnable listener) {
        refreshListeners.remove(listener);
    }

    /** Loads the logged-in user's conversations from the relay, newest first, each with its last message. */
    public void loadConversationList(TIMValueCallBack<List<TIMConversation>> cb) {
        final String me = loginUser;
        ImHttp.async(() -> {
            if (me == null) throw new ImHttp.Err(ImHttp.NOT_LOGGED_IN, "未登录");
            Map<String, String> p = new LinkedHashMap<>();
            p.put("user", me);
            List<TIMConversation> r = new ArrayList<>();
            for (JsonElement e : ImHttp.post("im/conversations", p).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String peer = TIMMessage.str(o, "peer");
                TIMFriendshipManager.getInstance().remember(peer, TIMMessage.str(o, "nickname"), TIMMessage.str(o, "avatar"));
                TIMConversation c = getConversation(TIMConversationType.C2C, peer);
                TIMMessage last = TIMMessage.fromJson(o.getAsJsonObject("last"), me);
                last.conversation = c;
                c.setLastMsg(last);
                r.add(c);
            }
            return r;
        }, cb);
    }

    /** Polls the relay for messages to user until the login changes or the server address changes. */
    private void poll(int gen, String user, long since) {
        final String base = ImHttp.base();
        // This stub gets messages by polling the relay every POLL_MS on a daemon thread, and the
        // thread gives up after 100 failed polls in a row. The SDK instead receives messages over
        // its own long-lived connection.
        Thread t = new Thread(() -> {
            long after = since;
            int fails = 0;
            while (gen == generation && base.equals(ImHttp.base()) && fails < 100) {
                try {
                    Map<String, String> p = new LinkedHashMap<>();
                    p.put("user", user);
                    p.put("after", String.valueOf(after));
                    JsonObject d = ImHttp.post(base, "im/poll", p).getAsJsonObject();
                    fails = 0;
                    JsonArray msgs = d.getAsJsonArray("msgs");
                    if (msgs.size() > 0) {
                        after = d.get("seq").getAsLong();
                        List<TIMMessage> list = new ArrayList<>();
                        for (JsonElement e : msgs) {
                            TIMMessage m = TIMMessage.fromJson(e.getAsJsonObject(), user);
                            TIMConversation c = getConversation(TIMConversationType.C2C, m.sender.equals(user)
                                    ? e.getAsJsonObject().get("to").getAsString() : m.sender);
                            m.conversation = c;
                            c.setLastMsg(m);
                            list.add(m);
                        }
                        ImHttp.main(() -> {
                            if (gen != generation) return;
                            // Every listener gets the batch, and the boolean that onNewMessages
                            // returns is ignored. In the SDK, a listener that returns true ends
                            // the chain, so later listeners are not called.
                            for (TIMMessageListener l : listeners) l.onNewMessages(new ArrayList<>(list));
                        });
                    }
                } catch (ImHttp.Err e) {
                    fails++;
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-poll-" + user);
        t.setDaemon(true);
        t.start();
    }
}
