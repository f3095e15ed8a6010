// Part of the stand-in server: its state in memory, started from seed.json.
package com.renrivo.manliao.mychat.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Store {
    public final JsonObject seed;
    /** Every account by uid: the seed's hosts (5-digit ids) and users, and those that log in. */
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    /** Test hook: uids whose session the server has dropped: any request with them answers errno 1099. */
    public final Set<String> expired = new HashSet<>();
    private long nextUid = 100100;
    private int nextOrder;

    Store(JsonObject seed) {
        this.seed = seed;
        for (String list : new String[]{"anchors", "users"}) {
            for (JsonElement e : seed.getAsJsonArray(list)) {
                JsonObject u = e.getAsJsonObject().deepCopy();
                users.put(u.get("uid").getAsLong(), u);
            }
        }
    }

    /** The account of uid; an unknown uid answers 1099 like a lost session. */
    public JsonObject user(long uid) {
        JsonObject u = users.get(uid);
        if (u == null) throw new StubServer.Fail("1099", "用户不存在，请重新登录");
        return u;
    }

    /** Creates an account with a new uid and session and the given fields. */
    public JsonObject newUser(JsonObject fields) {
        long uid = nextUid++;
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("nickname", "用户" + uid);
        u.addProperty("avatar", "");
        u.addProperty("sex", "2");
        u.addProperty("vip", 0);
        u.addProperty("gold", 0);
        u.addProperty("coin", 0);
        u.addProperty("mobile", 0);
        u.addProperty("wx", "");
        u.addProperty("isTrue", 0);
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) u.add(f.getKey(), f.getValue());
        newSession(u);
        users.put(uid, u);
        return u;
    }

    /** Starts a new session on the account (new token and ts), giving it an IM id and sig if it has none. */
    void newSession(JsonObject u) {
        long uid = u.get("uid").getAsLong();
        u.addProperty("ts", System.currentTimeMillis() / 1000);
        u.addProperty("token", "t" + uid + "x" + System.nanoTime());
        if (!u.has("uuid")) u.addProperty("uuid", "u" + uid);
        if (!u.has("user_sig")) u.addProperty("user_sig", "sig" + uid);
    }

    /**
     * The login answer (LoginRespone) for an account: its session, profile and suggested hosts, and
     * its "is_show_videochat_btn" (1 where the account has none).
     */
    public JsonObject loginAnswer(JsonObject u) {
        JsonObject a = new JsonObject();
        for (String k : new String[]{"uid", "ts", "uuid", "token", "user_sig", "mobile", "wx", "sex", "isTrue"}) {
            a.add(k, u.get(k));
        }
        a.addProperty("task_link", "");
        a.addProperty("is_show_videochat_btn", u.has("is_show_videochat_btn") ? num(u, "is_show_videochat_btn") : 1);
        a.addProperty("userLoginNum", u.has("logins") ? u.get("logins").getAsInt() : 1);
        a.addProperty("greet_auth", 0);
        JsonObject info = new JsonObject();
        for (String k : new String[]{"nickname", "avatar", "vip", "gold"}) info.add(k, u.get(k));
        a.add("info", info);
        JsonArray hosts = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("anchors")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.add("aid", h.get("uid"));
            x.add("nickname", h.get("nickname"));
            x.add("anchoravatar", h.get("avatar"));
            x.addProperty("anchorvideo", "");
            hosts.add(x);
        }
        a.add("anchorinfo", hosts.size() > 0 ? hosts.get(0) : null);
        a.add("anchorinfos", hosts);
        return a;
    }

    /** SMS codes made by mobile/getvericode (AccountApi), by mobile + "/" + type ("login" or "bind"). */
    private final Map<String, String> codes = new java.util.HashMap<>();

    /** Makes and keeps a new 6-digit code for mobile and type (replacing an older one) and returns it. */
    public String newCode(String mobile, String type) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        codes.put(mobile + "/" + type, code);
        return code;
    }

    /** Test hook: the last code made for mobile and type and not used yet, or null: what the user reads in the SMS. */
    public String lastCode(String mobile, String type) {
        return codes.get(mobile + "/" + type);
    }

    /** Checks a code sent back with mobile and type; a right code is used up, a wrong or missing one refused. */
    public void useCode(String mobile, String type, String code) {
        String kept = codes.get(mobile + "/" + type);
        if (kept == null) throw new StubServer.Fail("1003", "请先获取验证码");
        if (!kept.equals(code)) throw new StubServer.Fail("1004", "验证码错误");
        codes.remove(mobile + "/" + type);
    }

    public boolean isAnchor(long uid) {
        return String.valueOf(uid).length() == 5;
    }

    /**
     * Keeps a new unused order on the user's "orders" (orderno -> {aid, chat, price, used}) and returns
     * its number: chat 2/3 a call billed at price a minute, 5 a gift, 7 a contact purchase.
     */
    public String newOrder(JsonObject user, long aid, int chat, long price) {
        String no = "P" + num(user, "uid") + "-" + (++nextOrder);
        JsonObject o = new JsonObject();
        o.addProperty("aid", aid);
        o.addProperty("chat", chat);
        o.addProperty("price", price);
        o.addProperty("used", false);
        JsonObject all = user.has("orders") ? user.getAsJsonObject("orders") : new JsonObject();
        all.add(no, o);
        user.add("orders", all);
        return no;
    }

    /** The user's unused order no of this chat kind for host aid; any other is refused with 2013. */
    JsonObject order(JsonObject user, String no, int chat, long aid) {
        JsonObject orders = user.has("orders") ? user.getAsJsonObject("orders") : new JsonObject();
        JsonObject order = orders.has(no) ? orders.getAsJsonObject(no) : null;
        if (order == null || order.get("used").getAsBoolean() || order.get("chat").getAsInt() != chat
                || order.get("aid").getAsLong() != aid) {
            throw new StubServer.Fail("2013", "订单无效");
        }
        return order;
    }

    /** Takes price diamonds ("gold") from the user, refusing with 1004 when there are too few; returns what is left. */
    static long spend(JsonObject user, long price) {
        long gold = num(user, "gold");
        if (gold < price) throw new StubServer.Fail("1004", "钻石余额不足，还差" + (price - gold) + "钻石");
        user.addProperty("gold", gold - price);
        return gold - price;
    }

    /** The names of the account's tag ("tag", a tid of the seed's "tags"). */
    JsonArray tagNames(JsonObject u) {
        JsonArray out = new JsonArray();
        if (!u.has("tag")) return out;
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject();
            if (num(t, "tid") == num(u, "tag")) out.add(t.get("tag_name"));
        }
        return out;
    }

    /** The account's level badge {lv, type}, level 1 of type 1 when it has none. */
    static JsonObject level(JsonObject u) {
        if (u.has("level") && u.get("level").isJsonObject()) return u.getAsJsonObject("level");
        JsonObject l = new JsonObject();
        l.addProperty("lv", 1);
        l.addProperty("type", 1);
        return l;
    }

    /** A number field of o (also one written as a string), 0 when missing or not a number. */
    static long num(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return 0;
        try {
            return o.get(key).getAsLong();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A field of o as a string, "" when missing. */
    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
