// Part of the stand-in server: the IM relay that stores and forwards messages between user ids (stands in for the IM cloud).
package com.renrivo.manliao.mychat.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import static com.renrivo.manliao.mychat.stub.Store.num;
import static com.renrivo.manliao.mychat.stub.Store.str;

/**
 * Endpoints (all POST or GET, form parameters, the {"errno","errmsg","data"} envelope):
 * im/login user,sig; im/logout user; im/send from,to,elems[,online]; im/poll user,after;
 * im/history user,peer[,count,before]; im/conversations user; im/profiles ids (comma separated);
 * im/upload (raw body, answers data.url); im/file?id= (the uploaded bytes).
 * A message: {seq, time, from, to, online, elems:[{type:"Text",text} | {type:"Custom",data,ext,desc}
 * (data and ext base64) | {type:"Image",url}]}, sent out with the sender's nickname and avatar.
 * Sends are refused by the seed's "im" rules with errno 120001 (coins), 120002 (daily peers), 120003
 * (paying users only); custom elements whose data is ChatBean JSON (calls, gifts) are never refused or charged.
 */
public class ImRelay {
    private static final Map<StubServer, ImRelay> RELAYS = new WeakHashMap<>();

    private final StubServer s;
    private final Map<String, List<JsonObject>> history = new HashMap<>();
    private final Map<Long, List<JsonObject>> inbox = new HashMap<>();
    private final Set<Long> online = new HashSet<>();
    private final Map<Long, Set<Long>> openedToday = new HashMap<>();
    private LocalDate day = LocalDate.now();
    private long seq;
    private final Map<Long, byte[]> files = new ConcurrentHashMap<>();
    private final Map<Long, String> fileTypes = new ConcurrentHashMap<>();
    private final AtomicLong nextFile = new AtomicLong(1);

    ImRelay(StubServer s) {
        this.s = s;
        synchronized (RELAYS) {
            RELAYS.put(s, this);
        }
        s.api("im/login", req -> login(Long.parseLong(req.p("user")), req.opt("sig", "")));
        s.api("im/logout", req -> {
            online.remove(Long.parseLong(req.p("user")));
            return new JsonObject();
        });
        s.api("im/send", req -> send(Long.parseLong(req.p("from")), Long.parseLong(req.p("to")),
                JsonParser.parseString(req.p("elems")).getAsJsonArray(), "1".equals(req.opt("online", "0"))));
        s.api("im/poll", req -> poll(Long.parseLong(req.p("user")), Long.parseLong(req.opt("after", "0"))));
        s.api("im/history", req -> out(history(Long.parseLong(req.p("user")), Long.parseLong(req.p("peer")),
                Integer.parseInt(req.opt("count", "1000")), Long.parseLong(req.opt("before", "0")))));
        s.api("im/conversations", req -> conversations(Long.parseLong(req.p("user"))));
        s.api("im/profiles", req -> {
            JsonArray a = new JsonArray();
            for (String id : req.opt("ids", "").split(",")) if (!id.trim().isEmpty()) a.add(profile(id.trim()));
            return a;
        });
        s.raw("im/upload", ex -> {
            byte[] body = StubServer.readAll(ex.getRequestBody());
            long id = nextFile.getAndIncrement();
            files.put(id, body);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            fileTypes.put(id, type == null ? "application/octet-stream" : type);
            JsonObject env = new JsonObject(), data = new JsonObject();
            data.addProperty("url", s.baseUrl() + "im/file?id=" + id);
            env.addProperty("errno", "0");
            env.addProperty("errmsg", "");
            env.add("data", data);
            StubServer.send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        });
        s.raw("im/file", ex -> {
            Map<String, String> q = new HashMap<>();
            StubServer.parse(ex.getRequestURI().getRawQuery(), q);
            Long id = null;
            try { id = Long.valueOf(q.get("id")); } catch (RuntimeException ignored) { }
            byte[] b = id == null ? null : files.get(id);
            if (b == null) StubServer.send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
            else StubServer.send(ex, HttpURLConnection.HTTP_OK, fileTypes.get(id), b);
        });
    }

    /** Test hook: the relay of a running server. */
    public static ImRelay of(StubServer server) {
        synchronized (RELAYS) {
            return RELAYS.get(server);
        }
    }

    // ---- test methods -------------------------------------------------------------------------

    /** Test hook: sends one element as user from to user to, by the same rules as the app; throws StubServer.Fail when refused. */
    public JsonObject send(long from, long to, JsonObject element) {
        JsonArray a = new JsonArray();
        a.add(element);
        synchronized (s.store) {
            return send(from, to, a, false);
        }
    }

    /** Test hook: sends a text message as user from to user to. */
    public JsonObject sendText(long from, long to, String text) {
        JsonObject e = new JsonObject();
        e.addProperty("type", "Text");
        e.addProperty("text", text);
        return send(from, to, e);
    }

    /** Test hook: sends a custom message; data and ext are plain strings here (UTF-8), base64-encoded on the wire. */
    public JsonObject sendCustom(long from, long to, String data, String ext, String desc) {
        JsonObject e = new JsonObject();
        e.addProperty("type", "Custom");
        e.addProperty("data", b64(data));
        e.addProperty("ext", b64(ext));
        e.addProperty("desc", desc == null ? "" : desc);
        return send(from, to, e);
    }

    /** Test hook: the stored messages between a and b, oldest first. */
    public List<JsonObject> history(long a, long b) {
        synchronized (s.store) {
            return new ArrayList<>(history.getOrDefault(key(a, b), new ArrayList<>()));
        }
    }

    // ---- endpoints ----------------------------------------------------------------------------

    JsonObject login(long user, String sig) {
        JsonObject u = s.store.user(user);
        // The signature is only compared with the account's stored "user_sig", and an empty sig or
        // a missing or empty stored value lets any login through, whereas a real IM cloud login
        // checks the signature and fails on an invalid one.
        if (!sig.isEmpty() && u.has("user_sig") && !u.get("user_sig").getAsString().isEmpty()
                && !u.get("user_sig").getAsString().equals(sig)) {
            throw new StubServer.Fail("1098", "UserSig 无效");
        }
        online.add(user);
        JsonObject r = new JsonObject();
        r.addProperty("user", String.valueOf(user));
        r.addProperty("seq", seq);
        return r;
    }

    JsonObject send(long from, long to, JsonArray elems, boolean onlineOnly) {
        if (elems.size() == 0) throw new StubServer.Fail("1001", "消息为空");
        boolean ordinary = false;
        for (JsonElement e : elems) if (!isSignal(e.getAsJsonObject())) ordinary = true;
        if (ordinary) check(from, to);
        JsonObject m = new JsonObject();
        m.addProperty("seq", ++seq);
        m.addProperty("time", System.currentTimeMillis() / 1000);
        m.addProperty("from", String.valueOf(from));
        m.addProperty("to", String.valueOf(to));
        m.addProperty("online", onlineOnly);
        m.add("elems", elems.deepCopy());
        if (!onlineOnly) history.computeIfAbsent(key(from, to), k -> new ArrayList<>()).add(m);
        if (!onlineOnly || online.contains(to)) inbox.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
        return out(m);
    }

    /** The "im" rules of seed.json; charges the coins of an ordinary message once every check has passed. */
    private void check(long from, long to) {
        JsonObject rules = s.store.seed.has("im") ? s.store.seed.getAsJsonObject("im") : new JsonObject();
        JsonObject u = s.store.users.get(from);
        if (u == null) return;
        Set<Long> paidOnly = new HashSet<>();
        if (rules.has("paid_only_peers")) for (JsonElement e : rules.getAsJsonArray("paid_only_peers")) paidOnly.add(e.getAsLong());
        boolean vip = num(u, "vip") > 0;
        if (paidOnly.contains(to)) {
            if (!vip && num(u, "paid") <= 0) throw new StubServer.Fail("120003", "该客服为付费用户专属");
            return;
        }
        if (!LocalDate.now().equals(day)) {
            day = LocalDate.now();
            openedToday.clear();
        }
        Set<Long> opened = openedToday.computeIfAbsent(from, k -> new HashSet<>());
        int limit = rules.has("daily_peers_non_vip") ? rules.get("daily_peers_non_vip").getAsInt() : -1;
        if (!vip && !s.store.isAnchor(from) && limit >= 0 && !opened.contains(to) && opened.size() >= limit) {
            throw new StubServer.Fail("120002", "当日解锁聊天人数超过限制");
        }
        long cost = rules.has("coin_per_message_male_to_host") ? rules.get("coin_per_message_male_to_host").getAsLong() : 0;
        boolean male = u.has("sex") && "0".equals(u.get("sex").getAsString());
        if (male && s.store.isAnchor(to) && cost > 0) {
            long coin = num(u, "coin");
            if (coin < cost) throw new StubServer.Fail("120001", "金币余额不足");
            u.addProperty("coin", coin - cost);
        }
        opened.add(to);
    }

    /** A custom element whose data is a JSON object with a "type" (the app's ChatBean: calls and gifts). */
    private static boolean isSignal(JsonObject e) {
        if (!"Custom".equals(str(e, "type"))) return false;
        try {
            String data = new String(Base64.getDecoder().decode(str(e, "data")), StandardCharsets.UTF_8);
            JsonElement j = JsonParser.parseString(data);
            return j.isJsonObject() && j.getAsJsonObject().has("type");
        } catch (RuntimeException ex) {
            return false;
        }
    }

    JsonObject poll(long user, long after) {
        JsonArray msgs = new JsonArray();
        long last = after;
        for (JsonObject m : inbox.getOrDefault(user, new ArrayList<>())) {
            long n = m.get("seq").getAsLong();
            if (n > after) {
                msgs.add(out(m));
                last = Math.max(last, n);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("seq", last);
        r.add("msgs", msgs);
        return r;
    }

    List<JsonObject> history(long user, long peer, int count, long before) {
        List<JsonObject> all = history.getOrDefault(key(user, peer), new ArrayList<>()), r = new ArrayList<>();
        for (JsonObject m : all) if (before <= 0 || m.get("seq").getAsLong() < before) r.add(m);
        return r.subList(Math.max(0, r.size() - count), r.size());
    }

    JsonArray conversations(long user) {
        Map<Long, JsonObject> last = new LinkedHashMap<>();
        for (Map.Entry<String, List<JsonObject>> e : history.entrySet()) {
            String[] ab = e.getKey().split(":");
            long a = Long.parseLong(ab[0]), b = Long.parseLong(ab[1]);
            if ((a != user && b != user) || e.getValue().isEmpty()) continue;
            last.put(a == user ? b : a, e.getValue().get(e.getValue().size() - 1));
        }
        List<Map.Entry<Long, JsonObject>> list = new ArrayList<>(last.entrySet());
        list.sort((x, y) -> Long.compare(y.getValue().get("seq").getAsLong(), x.getValue().get("seq").getAsLong()));
        JsonArray r = new JsonArray();
        for (Map.Entry<Long, JsonObject> e : list) {
            JsonObject c = profile(String.valueOf(e.getKey()));
            c.addProperty("peer", String.valueOf(e.getKey()));
            c.addProperty("time", e.getValue().get("time").getAsLong());
            c.add("last", out(e.getValue()));
            r.add(c);
        }
        return r;
    }

    // ---- helpers ------------------------------------------------------------------------------

    private JsonObject profile(String id) {
        JsonObject p = new JsonObject();
        p.addProperty("identifier", id);
        JsonObject u = null;
        try { u = s.store.users.get(Long.parseLong(id)); } catch (NumberFormatException ignored) { }
        p.addProperty("nickname", u != null && u.has("nickname") ? u.get("nickname").getAsString() : id);
        p.addProperty("avatar", u != null && u.has("avatar") ? u.get("avatar").getAsString() : "");
        return p;
    }

    /** A stored message as sent out: a copy with the sender's nickname and avatar. */
    private JsonObject out(JsonObject m) {
        JsonObject o = m.deepCopy();
        JsonObject p = profile(m.get("from").getAsString());
        o.add("nickname", p.get("nickname"));
        o.add("avatar", p.get("avatar"));
        return o;
    }

    private JsonArray out(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject m : list) a.add(out(m));
        return a;
    }

    private static String key(long a, long b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
    }
}
