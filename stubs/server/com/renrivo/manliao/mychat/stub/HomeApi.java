// Part of the stand-in server: the endpoints of the home tab: host and user lists, tags, banners, search, follow lists, matching, ranking.
package com.renrivo.manliao.mychat.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static com.renrivo.manliao.mychat.stub.Store.level;
import static com.renrivo.manliao.mychat.stub.Store.num;
import static com.renrivo.manliao.mychat.stub.Store.str;

/**
 * Seed key "home" of this part:
 * - "page_size": rows per page of user/list and anchor/list (pages count from 1; a page past the
 *   end is empty).
 * - "tags": by the "type" of user/getpicture ("0" for men, "2" for the others), the tags of the
 *   home tab. Tag 1 ("在线") keeps only the online rows; every other tag lists everyone.
 * - "banners": {p_position, types, p_type, p_content, p_image}. p_type 1 or 3 is a web page: a
 *   p_content that is a path is answered as a page of this server (home/banner.html is served here).
 *   Otherwise p_content names the page of the app (1 VIP, 2 and 3 recharge, 4 shake, other security).
 * - "match": {"price": diamonds a minute of a matched call, "hosts": how many hosts one match offers}.
 * - "honorlist": by tag (1, 4, 2: the three buttons of the ranking page), the uids in rank order.
 * Accounts: a host (5-digit uid) is "online" when its "online" is 1, "busy" while CallApi binds it
 * ("bound_to"), else "offline"; a user is "online" when its "online" is 1. "follows" is written by
 * ProfileApi's user/follow. user/match keeps its orders in the user's "orders" (Store.newOrder)
 * and reads an account's "coupon_second" (free seconds of a video coupon) if it has one.
 */
class HomeApi {
    private final StubServer s;
    private final Random random = new Random();

    HomeApi(StubServer s) {
        this.s = s;
        s.api("user/getpicture", req -> {
            String type = req.opt("type", "0");
            String position = req.opt("p_position", "1");
            JsonObject out = new JsonObject();
            JsonObject tags = home().getAsJsonObject("tags");
            out.add("tags", tags.has(type) ? tags.get(type).deepCopy() : new JsonArray());
            JsonArray pictures = new JsonArray();
            for (JsonElement e : home().getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (!str(b, "p_position").equals(position) || !contains(b.getAsJsonArray("types"), type)) continue;
                JsonObject p = new JsonObject();
                int pType = (int) num(b, "p_type");
                String content = str(b, "p_content");
                if ((pType == 1 || pType == 3) && !content.contains("://")) content = s.baseUrl() + content;
                p.addProperty("p_type", pType);
                p.addProperty("p_content", content);
                p.addProperty("p_image", str(b, "p_image"));
                pictures.add(p);
            }
            out.add("picture", pictures);
            return out;
        });
        s.raw("home/banner.html", ex -> StubServer.send(ex, HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", (
                "<html><head><title>充值有礼</title></head><body><h3>充值有礼</h3>"
                        + "<button onclick=\"Native.stypeintent(1)\">去充值</button></body></html>")
                .getBytes(StandardCharsets.UTF_8)));
        s.api("user/list", req -> {
            s.store.user(req.uid());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : s.store.users.values()) {
                if (s.store.isAnchor(num(u, "uid")) && keep(u, req.opt("tag", "0"))) rows.add(hostRow(u));
            }
            return page(rows, req.opt("page", "1"));
        });
        s.api("anchor/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : s.store.users.values()) {
                if (isMan(u) && keep(u, req.opt("tag", "0"))) rows.add(userRow(u));
            }
            return page(rows, req.opt("page", "1"));
        });
        s.api("anchor/search", req -> {
            String key = req.p("search_key").trim();
            JsonArray out = new JsonArray();
            for (JsonObject u : s.store.users.values()) {
                if (s.store.isAnchor(num(u, "uid")) && matches(u, key)) out.add(hostRow(u));
            }
            return out;
        });
        s.api("user/search", req -> {
            String key = req.p("search_key").trim();
            JsonArray out = new JsonArray();
            for (JsonObject u : s.store.users.values()) {
                if (isMan(u) && matches(u, key)) out.add(userRow(u));
            }
            return out;
        });
        s.api("user/followlist", req -> {
            long uid = req.uid();
            JsonObject self = s.store.user(uid);
            JsonArray follows = new JsonArray(), fans = new JsonArray();
            if (self.has("follows")) {
                for (JsonElement e : self.getAsJsonArray("follows")) {
                    JsonObject other = s.store.users.get(e.getAsLong());
                    if (other != null) follows.add(followRow(other));
                }
            }
            for (JsonObject u : s.store.users.values()) {
                if (u.has("follows") && contains(u.getAsJsonArray("follows"), String.valueOf(uid))) fans.add(followRow(u));
            }
            JsonObject out = new JsonObject();
            out.add("followinfo", follows);
            out.add("fansinfo", fans);
            return out;
        });
        s.api("user/getanchoravatar", req -> {
            JsonArray list1 = new JsonArray(), list2 = new JsonArray();
            int i = 0;
            for (JsonObject u : s.store.users.values()) {
                if (s.store.isAnchor(num(u, "uid"))) (i++ % 2 == 0 ? list1 : list2).add(str(u, "avatar"));
            }
            JsonObject out = new JsonObject();
            out.add("list1", list1);
            out.add("list2", list2);
            return out;
        });
        s.api("user/match", req -> {
            long uid = req.uid();
            JsonObject user = s.store.user(uid);
            if (s.store.isAnchor(uid)) throw new StubServer.Fail("2003", "主播不能参与匹配");
            JsonObject rules = home().getAsJsonObject("match");
            long price = num(rules, "price");
            long second = price > 0 ? num(user, "gold") / price * 60 : 0;
            long coupon = num(user, "coupon_second");
            if (second <= 0 && coupon <= 0) throw new StubServer.Fail("2002", "钻石余额不足,请充值");
            List<JsonObject> free = new ArrayList<>();
            for (JsonObject u : s.store.users.values()) {
                if (s.store.isAnchor(num(u, "uid")) && "online".equals(state(u))) free.add(u);
            }
            Collections.shuffle(free, random);
            JsonArray hosts = new JsonArray();
            for (JsonObject h : free.subList(0, (int) Math.min(free.size(), num(rules, "hosts")))) {
                JsonObject a = new JsonObject();
                a.add("aid", h.get("uid"));
                a.addProperty("avatar", str(h, "avatar"));
                hosts.add(a);
            }
            JsonObject list = new JsonObject();
            list.addProperty("second", second);
            list.addProperty("orderno", s.store.newOrder(user, 0, 2, price));
            list.addProperty("coupon_second", coupon);
            list.addProperty("coupon_orderno", coupon > 0 ? s.store.newOrder(user, 0, 2, 0) : "");
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.add("anchorinfo", hosts);
            return out;
        });
        s.api("anchor/honorlist", req -> {
            JsonObject lists = home().getAsJsonObject("honorlist");
            String tag = req.opt("tag", "1");
            JsonArray out = new JsonArray();
            if (!lists.has(tag)) return out;
            for (JsonElement e : lists.getAsJsonArray(tag)) {
                JsonObject u = s.store.users.get(e.getAsLong());
                if (u == null) continue;
                JsonObject r = new JsonObject();
                r.add("uid", u.get("uid"));
                r.addProperty("avatar", str(u, "avatar"));
                r.addProperty("nickname", str(u, "nickname"));
                r.addProperty("vip", num(u, "vip"));
                r.addProperty("state", state(u));
                r.add("level", level(u));
                out.add(r);
            }
            return out;
        });
    }

    private JsonObject home() {
        return s.store.seed.getAsJsonObject("home");
    }

    private boolean isMan(JsonObject u) {
        return !s.store.isAnchor(num(u, "uid")) && "0".equals(str(u, "sex"));
    }

    /** Tag 1 keeps the online rows only; the others keep every row. */
    private boolean keep(JsonObject u, String tag) {
        return !"1".equals(tag) || "online".equals(state(u));
    }

    private static boolean matches(JsonObject u, String key) {
        return !key.isEmpty() && (str(u, "nickname").contains(key) || str(u, "uid").contains(key));
    }

    private String state(JsonObject u) {
        if (u.has(CallApi.BOUND_TO)) return "busy";
        return num(u, "online") == 1 ? "online" : "offline";
    }

    private JsonArray page(List<JsonObject> rows, String page) {
        int size = (int) num(home(), "page_size");
        int from = (Math.max(1, Integer.parseInt(page)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) out.add(rows.get(i));
        return out;
    }

    /** A host as the men's list shows it (FriendsListRespone). */
    private JsonObject hostRow(JsonObject u) {
        JsonObject r = new JsonObject();
        r.add("aid", u.get("uid"));
        r.addProperty("state", state(u));
        r.addProperty("avatar", str(u, "avatar"));
        r.addProperty("nickname", str(u, "nickname"));
        r.addProperty("city", str(u, "city"));
        r.addProperty("sex", num(u, "sex"));
        r.addProperty("age", num(u, "age"));
        r.add("level", level(u));
        r.add("tag_name", s.store.tagNames(u));
        return r;
    }

    /** A man as the hosts' list shows him (ManFriendsListRespone). */
    private JsonObject userRow(JsonObject u) {
        JsonObject r = new JsonObject();
        r.add("uid", u.get("uid"));
        r.addProperty("gold_icon", num(u, "gold_icon"));
        r.addProperty("honor_icon", num(u, "honor_icon"));
        r.addProperty("vip", num(u, "vip"));
        r.addProperty("state", state(u));
        r.addProperty("avatar", str(u, "avatar"));
        r.addProperty("nickname", str(u, "nickname"));
        r.addProperty("sex", num(u, "sex"));
        r.addProperty("age", num(u, "age"));
        r.add("level", level(u));
        r.addProperty("city", str(u, "city"));
        r.addProperty("consum", num(u, "consum"));
        return r;
    }

    /** A row of the follow and fan lists (FollowRespone): "aid" is the other account's uid. */
    private JsonObject followRow(JsonObject u) {
        JsonObject r = new JsonObject();
        r.add("aid", u.get("uid"));
        r.addProperty("state", state(u));
        r.addProperty("avatar", str(u, "avatar"));
        r.addProperty("sex", num(u, "sex"));
        r.addProperty("nickname", str(u, "nickname"));
        r.addProperty("age", num(u, "age"));
        r.add("level", level(u));
        r.addProperty("signature", str(u, "signature"));
        return r;
    }

    private static boolean contains(JsonArray a, String v) {
        if (a == null) return false;
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }
}
