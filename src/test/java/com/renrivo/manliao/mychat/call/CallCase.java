package com.renrivo.manliao.mychat.call;

import java.lang.reflect.Field;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.ServerCase;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.bean.ChatBean;
import com.renrivo.manliao.mychat.service.VideoService;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** A signed-in user (seed user 100001) and host 10001, with the call signals sent through the relay. */
public abstract class CallCase extends ServerCase {
    static final long USER = 100001, HOST = 10001;

    @Before
    public void signIn() throws Exception {
        Config.uid = USER;
        Config.ts = 1;
        Config.token = "t";
        Config.sex = "0";
        Config.nickname = "阿杰";
        Config.avatar = "";
        Config.COUPON_SECOND = 0;
        Config.messagetype = 0;
        Config.MSG_EASYFLOAT = 1;
        // Static state left by earlier tests in the same JVM: the IM listeners, the event bus that
        // earlier (never destroyed) screens are registered on.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field listeners = TIMManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(TIMManager.getInstance())).clear();
        zhuangtai("0");
    }

    /** Logs the user into the IM and starts VideoService, as MainActivity does. */
    void online() {
        TIMManager.getInstance().logout(null);
        TIMManager.getInstance().login(String.valueOf(USER), "", null);
        waitFor("IM login", () -> String.valueOf(USER).equals(TIMManager.getInstance().getLoginUser()));
        Robolectric.buildService(VideoService.class).create().startCommand(0, 1);
    }

    /** Lets seconds of fake time pass on the main looper, one second at a time. */
    static void seconds(int n) {
        for (int i = 0; i < n; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The host sends the user a call signal. */
    void hostSends(String typeis) {
        ChatBean b = new ChatBean();
        b.id = String.valueOf(HOST);
        b.type = "type01";
        b.roomId = (int) HOST;
        b.typeis = typeis;
        b.fasongtype = "视频";
        b.nickname = "小雅";
        b.avatar = "";
        b.orderno = "h1";
        b.Second = 60;
        String json = new Gson().toJson(b);
        relay().sendCustom(HOST, USER, json, json, "视频语音消息");
    }

    /** A server notice (empty data) such as "type=notTr" or "type=warn". */
    void systemSends(String desc) {
        relay().sendCustom(1, USER, "", "", desc);
    }

    /** The typeis of the call signals the user has sent the host, oldest first. */
    List<String> userSignals() {
        List<String> out = new ArrayList<>();
        for (JsonObject m : relay().history(USER, HOST)) {
            if (!String.valueOf(USER).equals(m.get("from").getAsString())) continue;
            for (JsonElement e : m.getAsJsonArray("elems")) {
                String data = new String(Base64.getDecoder().decode(e.getAsJsonObject().get("data").getAsString()), StandardCharsets.UTF_8);
                out.add(new Gson().fromJson(data, ChatBean.class).typeis);
            }
        }
        return out;
    }

    /** The user's diamonds on the server. */
    long gold() {
        synchronized (server.store) {
            return server.store.user(USER).get("gold").getAsLong();
        }
    }

    /** The uid the host is bound to, or 0. */
    long hostBoundTo() {
        synchronized (server.store) {
            JsonObject h = server.store.users.get(HOST);
            return h.has("bound_to") ? h.get("bound_to").getAsLong() : 0;
        }
    }

    void bindHost(long uid) {
        synchronized (server.store) {
            server.store.users.get(HOST).addProperty("bound_to", uid);
        }
    }

    static String zhuangtai() {
        return session().getString("zhuangtai", "0");
    }

    static void zhuangtai(String v) {
        session().edit().putString("zhuangtai", v).commit();
    }

    /** Lets the ringtone asset play (a minute long) and returns the players made from now on. */
    static java.util.List<android.media.MediaPlayer> players() {
        java.util.List<android.media.MediaPlayer> made = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        return made;
    }

    static org.robolectric.shadows.ShadowMediaPlayer.State state(android.media.MediaPlayer player) {
        return org.robolectric.Shadows.shadowOf(player).getState();
    }
}
