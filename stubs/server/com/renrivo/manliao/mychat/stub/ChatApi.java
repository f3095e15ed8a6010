// Part of the stand-in server: the endpoints of chat: gifts, the chat's scrolling notice, reports, system messages.
package com.renrivo.manliao.mychat.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.renrivo.manliao.mychat.stub.Store.num;
import static com.renrivo.manliao.mychat.stub.Store.str;

/**
 * Seed key "chat": "gifts" ({gid, g_name, g_price in diamonds, g_picture}), "remind" (the lines of
 * the chat's scrolling notice) and "system_messages" ({send_time, content, url (a picture), link
 * ("5" = the security screen, else a web page), type (1 = shows its link)}).
 * - user/giftlist (uid): the gifts and the user's diamonds ("gold") as {gold: {gold}, gifs}.
 * - charge/gift (uid, aid, gift_id, num, orderno): spends an unused gift order (chat 5) that
 *   charge/chattime (ProfileApi) made for the same host; takes g_price * num diamonds, else errno
 *   1004; answers {gold} (what is left). The gift is written to the user's expense record.
 * - userinfo/remind: {list} of the notice lines.
 * - user/report (uid, aid, type): kept on the reporter's account under "reports".
 * - message/usystemmsg (uid): {list} of the system messages; message/isread (uid, is_read) marks
 *   them read ("sysmsg_read" on the account) and answers {is_read}.
 */
class ChatApi {
    private final StubServer s;

    ChatApi(StubServer s) {
        this.s = s;
        s.api("user/giftlist", req -> {
            JsonObject user = s.store.user(req.uid());
            JsonObject gold = new JsonObject();
            gold.addProperty("gold", num(user, "gold"));
            JsonObject out = new JsonObject();
            out.add("gold", gold);
            out.add("gifs", seed("gifts"));
            return out;
        });
        s.api("charge/gift", req -> {
            JsonObject user = s.store.user(req.uid());
            long aid = Long.parseLong(req.p("aid"));
            long num = Long.parseLong(req.p("num"));
            JsonObject gift = null;
            for (JsonElement e : seed("gifts")) {
                if (e.getAsJsonObject().get("gid").getAsString().equals(req.p("gift_id"))) gift = e.getAsJsonObject();
            }
            if (gift == null) throw new StubServer.Fail("2015", "请选择礼物");
            if (num <= 0) throw new StubServer.Fail("1001", "礼物数量错误");
            JsonObject order = s.store.order(user, req.opt("orderno", ""), 5, aid);
            long price = num(gift, "g_price") * num;
            long left = Store.spend(user, price);
            order.addProperty("used", true);
            MeApi.record(user, "礼物:" + str(gift, "g_name"), -price);
            JsonObject out = new JsonObject();
            out.addProperty("gold", left);
            return out;
        });
        s.api("userinfo/remind", req -> {
            JsonObject out = new JsonObject();
            out.add("list", seed("remind"));
            return out;
        });
        s.api("user/report", req -> {
            JsonObject user = s.store.user(req.uid());
            long aid = Long.parseLong(req.p("aid"));
            if (!s.store.users.containsKey(aid)) throw new StubServer.Fail("2016", "用户不存在");
            String type = req.p("type");
            if (type.isEmpty()) throw new StubServer.Fail("1001", "请选择举报原因");
            JsonObject r = new JsonObject();
            r.addProperty("aid", aid);
            r.addProperty("type", type);
            r.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JsonArray reports = user.has("reports") ? user.getAsJsonArray("reports") : new JsonArray();
            reports.add(r);
            user.add("reports", reports);
            return new JsonObject();
        });
        s.api("message/usystemmsg", req -> {
            s.store.user(req.uid());
            JsonObject out = new JsonObject();
            out.add("list", seed("system_messages"));
            return out;
        });
        s.api("message/isread", req -> {
            JsonObject user = s.store.user(req.uid());
            user.addProperty("sysmsg_read", "1".equals(req.p("is_read")));
            JsonObject out = new JsonObject();
            out.addProperty("is_read", req.p("is_read"));
            return out;
        });
    }

    private JsonArray seed(String key) {
        return s.store.seed.getAsJsonObject("chat").getAsJsonArray(key).deepCopy();
    }
}
