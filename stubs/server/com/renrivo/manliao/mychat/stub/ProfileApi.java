// Part of the stand-in server: the endpoints of discover, videos, user and host pages, photos, contact purchase, visitors.
package com.renrivo.manliao.mychat.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static com.renrivo.manliao.mychat.stub.Store.level;
import static com.renrivo.manliao.mychat.stub.Store.num;
import static com.renrivo.manliao.mychat.stub.Store.str;

/**
 * State kept on the accounts of s.store (so that the other parts can read it):
 * - "follows": array of the uids an account follows (user/follow writes it; HomeApi's
 *   user/followlist reads it for both the follow and the fan lists).
 * - "visitors": array of {uid, time}, newest first, one entry per visitor (user/details and
 *   anchor/particular add the viewer; the seed gives some).
 * - "orders": object of orderno -> {aid, chat, price, used} made by charge/chattime (Store.newOrder); a call
 *   (chat 2/3) bills its price per minute, a gift (5) or a contact purchase (7) spends it.
 * - "privacy": object of host uid -> array of bought items ("wx", "qq", "mobile").
 * - a host that is offline ("online" 0) or whose "bound_to" (set by CallApi while it is in a call)
 *   names another caller makes charge/chattime answer status 2 (offline);
 *   a host's "vip_only" 1 lets only VIP users call; "price" is its price per minute in diamonds.
 * Seed keys of this part: "discover_videos" (id, aid, type 1 free / 2 member, url, like_num), and
 * on the hosts "contact" (wx, qq, mobile and their prices), "photos" and "host_videos" ({url, auth},
 * auth 1 = VIP only), "vip_only".
 */
class ProfileApi {
    private static final int PAGE = 20;
    private final StubServer s;
    /** Who liked each discover video, by video id. */
    private final Map<Long, Set<Long>> likes = new HashMap<>();

    ProfileApi(StubServer s) {
        this.s = s;
        s.api("user/video", req -> {
            long uid = req.uid();
            s.store.user(uid);
            int type = Integer.parseInt(req.opt("type", "1"));
            JsonArray all = new JsonArray();
            for (JsonElement e : s.store.seed.getAsJsonArray("discover_videos")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("type").getAsInt() == type) all.add(video(v, uid));
            }
            String page = req.opt("page", null);
            return page == null ? all : page(all, Integer.parseInt(page));
        });
        s.api("user/likes", req -> {
            long uid = req.uid();
            s.store.user(uid);
            long vid = Long.parseLong(req.p("vid"));
            JsonObject v = findVideo(vid);
            Set<Long> who = likes.computeIfAbsent(vid, k -> new HashSet<>());
            // is_like is the state the client shows: 0 likes, 1 takes the like back.
            if ("1".equals(req.opt("is_like", who.contains(uid) ? "1" : "0"))) who.remove(uid);
            else who.add(uid);
            JsonObject out = new JsonObject();
            out.addProperty("like_num", likeNum(v));
            out.addProperty("is_like", who.contains(uid) ? 1 : 0);
            return out;
        });
        s.api("anchor/particular", req -> {
            JsonObject viewed = account(Long.parseLong(req.p("uid")));
            long self = Long.parseLong(req.opt("aid", "0"));
            visit(viewed, self);
            JsonObject out = new JsonObject();
            out.add("uid", viewed.get("uid"));
            out.addProperty("nickname", str(viewed, "nickname"));
            out.addProperty("avatar", str(viewed, "avatar"));
            out.addProperty("age", num(viewed, "age"));
            out.addProperty("sex", num(viewed, "sex"));
            out.addProperty("vip", num(viewed, "vip"));
            out.addProperty("city", str(viewed, "city"));
            out.addProperty("signature", str(viewed, "signature"));
            out.add("tag_name", s.store.tagNames(viewed));
            out.add("level", level(viewed));
            return out;
        });
        s.api("user/followstatus", req -> {
            long[] pair = followPair(req);
            JsonObject self = s.store.user(pair[0]);
            JsonObject out = new JsonObject();
            out.addProperty("status", follows(self, pair[1]) ? 1 : 0);
            return out;
        });
        s.api("user/follow", req -> {
            long[] pair = followPair(req);
            long selfId = pair[0];
            long other = pair[1];
            JsonObject self = s.store.user(selfId);
            if (selfId == other) throw new StubServer.Fail("2010", "不能关注自己");
            if (!s.store.isAnchor(other) || !s.store.users.containsKey(other)) {
                throw new StubServer.Fail("2011", "对方还未认证，未解锁该功能");
            }
            boolean now = follows(self, other);
            // status is the state the client shows: 0 follows, 1 unfollows.
            boolean follow = !"1".equals(req.opt("status", now ? "1" : "0"));
            JsonArray list = self.has("follows") ? self.getAsJsonArray("follows") : new JsonArray();
            JsonArray next = new JsonArray();
            for (JsonElement e : list) if (e.getAsLong() != other) next.add(e);
            if (follow) next.add(other);
            self.add("follows", next);
            JsonObject out = new JsonObject();
            out.addProperty("status", follow ? 1 : 0);
            return out;
        });
        s.api("user/details", req -> {
            long uid = req.uid();
            JsonObject self = s.store.user(uid);
            JsonObject host = host(Long.parseLong(req.p("aid")));
            visit(host, uid);
            JsonObject c = contact(host);
            JsonObject out = new JsonObject();
            out.add("aid", host.get("uid"));
            out.addProperty("image", str(host, "avatar"));
            out.addProperty("nickname", str(host, "nickname"));
            out.addProperty("sex", num(host, "sex"));
            out.addProperty("age", num(host, "age"));
            out.addProperty("vip", num(host, "vip"));
            out.addProperty("city", str(host, "city"));
            out.addProperty("signature", str(host, "signature"));
            out.addProperty("status", follows(self, num(host, "uid")) ? 1 : 0);
            JsonObject prices = new JsonObject();
            JsonObject auths = new JsonObject();
            for (String item : new String[]{"wx", "qq", "mobile"}) {
                boolean bought = bought(self, num(host, "uid"), item);
                String value = str(c, item);
                out.addProperty(item.equals("mobile") ? "mobile" : item + "_number", bought ? value : mask(value));
                prices.addProperty(item + "_price", num(c, item + "_price"));
                auths.addProperty(item + "_status", bought ? 1 : 0);
            }
            out.add("prices", prices);
            out.add("auths", auths);
            out.add("level", level(host));
            out.add("tag_name", s.store.tagNames(host));
            JsonArray photos = host.has("photos") ? host.getAsJsonArray("photos") : new JsonArray();
            JsonArray videos = host.has("host_videos") ? host.getAsJsonArray("host_videos") : new JsonArray();
            out.add("new_photos", photos.deepCopy());
            out.add("new_videos", videos.deepCopy());
            out.add("photos", urls(photos));
            out.add("videos", urls(videos));
            out.addProperty("videoNum", videos.size());
            out.addProperty("avatar_auth", 1);
            return out;
        });
        s.api("user/visitorlist", req -> {
            JsonObject self = s.store.user(req.uid());
            if (num(self, "vip") != 1) throw new StubServer.Fail("2012", "开通VIP后才能查看谁看过我");
            JsonArray out = new JsonArray();
            if (self.has("visitors")) {
                for (JsonElement e : self.getAsJsonArray("visitors")) {
                    JsonObject v = e.getAsJsonObject();
                    JsonObject who = s.store.users.get(v.get("uid").getAsLong());
                    if (who == null) continue;
                    JsonObject row = new JsonObject();
                    row.add("uid", who.get("uid"));
                    row.addProperty("nickname", str(who, "nickname"));
                    row.addProperty("avatar", str(who, "avatar"));
                    row.addProperty("sex", num(who, "sex"));
                    row.addProperty("age", num(who, "age"));
                    row.addProperty("vip", num(who, "vip"));
                    row.addProperty("time", str(v, "time"));
                    out.add(row);
                }
            }
            return page(out, Integer.parseInt(req.opt("page", "1")));
        });
        s.api("charge/chattime", req -> {
            long uid = req.uid();
            JsonObject user = s.store.user(uid);
            JsonObject host = host(Long.parseLong(req.p("aid")));
            int chat = Integer.parseInt(req.p("chat"));
            JsonObject out = new JsonObject();
            out.addProperty("second", 0);
            out.addProperty("coupon_second", 0);
            out.addProperty("coupon_orderno", "");
            out.addProperty("orderno", "");
            long price = num(host, "price");
            out.addProperty("consum", price);
            boolean call = chat == 2 || chat == 3;
            if (call && num(host, "vip_only") == 1 && num(user, "vip") != 1) {
                out.addProperty("status", 3);
                return out;
            }
            if (call && (num(host, "online") == 0 || host.has(CallApi.BOUND_TO) && host.get(CallApi.BOUND_TO).getAsLong() != uid)) {
                out.addProperty("status", 2);
                return out;
            }
            out.addProperty("status", 1);
            long second = call && price > 0 ? num(user, "gold") / price * 60 : 0;
            long coupon = call ? num(user, "coupon_second") : 0;
            out.addProperty("second", second);
            out.addProperty("coupon_second", coupon);
            if (coupon > 0) out.addProperty("coupon_orderno", s.store.newOrder(user, num(host, "uid"), chat, 0));
            // A call with neither paid nor coupon seconds gets no order: the client prompts a recharge.
            if (!call || second > 0) out.addProperty("orderno", s.store.newOrder(user, num(host, "uid"), chat, price));
            return out;
        });
        s.api("charge/privacy", req -> {
            long uid = req.uid();
            JsonObject user = s.store.user(uid);
            JsonObject host = host(Long.parseLong(req.p("aid")));
            String item;
            switch (req.p("status")) {
                case "1": item = "mobile"; break;
                case "2": item = "wx"; break;
                case "3": item = "qq"; break;
                default: throw new StubServer.Fail("1001", "参数status错误");
            }
            JsonObject order = s.store.order(user, req.p("orderno"), 7, num(host, "uid"));
            JsonObject c = contact(host);
            long price = num(c, item + "_price");
            if (str(c, item).isEmpty() || price <= 0) throw new StubServer.Fail("2014", "该资料不能查看");
            JsonObject out = new JsonObject();
            if (!bought(user, num(host, "uid"), item)) {
                Store.spend(user, price);
                JsonObject privacy = user.has("privacy") ? user.getAsJsonObject("privacy") : new JsonObject();
                String key = String.valueOf(num(host, "uid"));
                JsonArray items = privacy.has(key) ? privacy.getAsJsonArray(key) : new JsonArray();
                items.add(item);
                privacy.add(key, items);
                user.add("privacy", privacy);
            }
            order.addProperty("used", true);
            out.addProperty("status", Integer.parseInt(req.p("status")));
            out.addProperty("value", str(c, item));
            out.add("gold", user.get("gold"));
            return out;
        });
    }

    private JsonObject video(JsonObject v, long uid) {
        JsonObject host = s.store.users.get(v.get("aid").getAsLong());
        JsonObject out = new JsonObject();
        out.add("id", v.get("id"));
        out.add("aid", v.get("aid"));
        out.add("url", v.get("url"));
        out.add("type", v.get("type"));
        out.addProperty("avatar", host == null ? "" : str(host, "avatar"));
        out.addProperty("nickname", host == null ? "" : str(host, "nickname"));
        out.addProperty("like_num", likeNum(v));
        Set<Long> who = likes.get(v.get("id").getAsLong());
        out.addProperty("is_like", who != null && who.contains(uid) ? 1 : 0);
        return out;
    }

    private JsonObject findVideo(long vid) {
        for (JsonElement e : s.store.seed.getAsJsonArray("discover_videos")) {
            if (e.getAsJsonObject().get("id").getAsLong() == vid) return e.getAsJsonObject();
        }
        throw new StubServer.Fail("2015", "视频不存在");
    }

    private long likeNum(JsonObject v) {
        Set<Long> who = likes.get(v.get("id").getAsLong());
        return num(v, "like_num") + (who == null ? 0 : who.size());
    }

    private static JsonArray page(JsonArray all, int page) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * PAGE; i < all.size() && out.size() < PAGE; i++) out.add(all.get(i));
        return out;
    }

    /** Any account, by uid; an unknown one is refused without ending the caller's session. */
    private JsonObject account(long uid) {
        JsonObject u = s.store.users.get(uid);
        if (u == null) throw new StubServer.Fail("2016", "用户不存在");
        return u;
    }

    private JsonObject host(long aid) {
        if (!s.store.isAnchor(aid)) throw new StubServer.Fail("2011", "对方还未认证，未解锁该功能");
        return account(aid);
    }

    /**
     * The follower and the followed host of a follow request. The screens send the pair in both
     * orders (the user page sends aid = the user, uid = the host; the outgoing call sends aid = the
     * host, uid = the user): a host id among them is the one followed.
     */
    private long[] followPair(StubServer.Req req) {
        long aid = Long.parseLong(req.p("aid"));
        long uid = Long.parseLong(req.p("uid"));
        if (s.store.isAnchor(aid) && !s.store.isAnchor(uid)) return new long[]{uid, aid};
        return new long[]{aid, uid};
    }

    private static boolean follows(JsonObject self, long other) {
        if (!self.has("follows")) return false;
        for (JsonElement e : self.getAsJsonArray("follows")) if (e.getAsLong() == other) return true;
        return false;
    }

    private static boolean bought(JsonObject user, long aid, String item) {
        if (!user.has("privacy")) return false;
        JsonObject p = user.getAsJsonObject("privacy");
        String key = String.valueOf(aid);
        if (!p.has(key)) return false;
        for (JsonElement e : p.getAsJsonArray(key)) if (e.getAsString().equals(item)) return true;
        return false;
    }

    /** Puts the viewer first in the viewed account's visitors (once, not for oneself). */
    private void visit(JsonObject viewed, long viewer) {
        if (viewer == num(viewed, "uid") || !s.store.users.containsKey(viewer)) return;
        JsonArray next = new JsonArray();
        JsonObject me = new JsonObject();
        me.addProperty("uid", viewer);
        me.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        next.add(me);
        if (viewed.has("visitors")) {
            for (JsonElement e : viewed.getAsJsonArray("visitors")) {
                if (e.getAsJsonObject().get("uid").getAsLong() != viewer) next.add(e);
            }
        }
        viewed.add("visitors", next);
    }

    private static JsonObject contact(JsonObject host) {
        return host.has("contact") ? host.getAsJsonObject("contact") : new JsonObject();
    }

    private static JsonArray urls(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(e.getAsJsonObject().get("url"));
        return out;
    }

    /** Shows that a detail is filled in without giving it away. */
    private static String mask(String v) {
        if (v.isEmpty()) return "";
        if (v.length() <= 2) return "**";
        StringBuilder b = new StringBuilder().append(v.charAt(0));
        for (int i = 2; i < v.length(); i++) b.append('*');
        return b.append(v.charAt(v.length() - 1)).toString();
    }
}
