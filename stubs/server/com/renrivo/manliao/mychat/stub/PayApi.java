// Part of the stand-in server: the endpoints of recharge, VIP, orders, feedback, the shake page and
// the VIP page's notices.
package com.renrivo.manliao.mychat.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.renrivo.manliao.mychat.stub.Store.num;
import static com.renrivo.manliao.mychat.stub.Store.str;

/**
 * Seed key "pay": "methods" (pay_type 101 WeChat / 102 Alipay, name, discount, recommend), "goods"
 * (pid, goods_type "1" diamonds, "2" coins, "3" VIP days, "4" the coin gift card that also gives
 * num diamonds; goods_num, num, order_amount and discount_amount in fen, order_desc, msg) and
 * "broadcast" (the lines of sign/broadcast).
 * pay/order makes an order that stays unpaid: no route pays it. Only a test's own call of
 * markPaid credits it to the account ("gold" diamonds, "coin" coins, "vip" 1 and "vip_end") and marks
 * the account as paying ("paid" 1). An order's amount is the discounted one for a method with discount 1.
 */
public class PayApi {
    private static final Map<StubServer, PayApi> APIS = new WeakHashMap<>();
    private static final int SHAKE_PAGE = 6;

    private final StubServer s;
    /** Test hook: every order by its number: {order_no, uid, pid, pay_type, amount, status "unpaid"/"paid"}. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Test hook: the WeChat Pay failures that pay/stop received: {uid, mch_id}. */
    public final List<JsonObject> stops = new ArrayList<>();
    /** Test hook: what pay/feedback received: {uid, no, content, image}. */
    public final List<JsonObject> feedbacks = new ArrayList<>();
    private int nextOrder = 1;

    PayApi(StubServer s) {
        this.s = s;
        synchronized (APIS) {
            APIS.put(s, this);
        }
        s.api("pay/method", req -> {
            s.store.user(req.uid());
            JsonObject out = new JsonObject();
            out.add("pay_types", pay().getAsJsonArray("methods").deepCopy());
            return out;
        });
        s.api("user/paylist", req -> {
            JsonObject user = s.store.user(req.uid());
            String type = req.p("goods_type");
            JsonArray list = new JsonArray();
            for (JsonElement e : pay().getAsJsonArray("goods")) {
                String gt = e.getAsJsonObject().get("goods_type").getAsString();
                if (gt.equals(type) || (type.equals("2") && gt.equals("4"))) list.add(e.deepCopy());
            }
            JsonObject out = new JsonObject();
            out.addProperty("balance", num(user, type.equals("2") ? "coin" : "gold"));
            out.addProperty("is_bind", num(user, "mobile") != 0 ? 1 : 0);
            out.add("list", list);
            return out;
        });
        s.api("pay/init", req -> {
            s.store.user(req.uid());
            JsonObject good = good(req.p("pid"));
            JsonObject out = new JsonObject();
            out.add("pay_types", pay().getAsJsonArray("methods").deepCopy());
            JsonObject info = new JsonObject();
            info.add("pid", good.get("pid"));
            out.add("pay_info", info);
            return out;
        });
        s.api("pay/order", req -> {
            long uid = req.uid();
            s.store.user(uid);
            JsonObject good = good(req.p("pid"));
            int payType = Integer.parseInt(req.p("pay_type"));
            JsonObject method = null;
            for (JsonElement m : pay().getAsJsonArray("methods")) {
                if (m.getAsJsonObject().get("pay_type").getAsInt() == payType) method = m.getAsJsonObject();
            }
            if (method == null) throw new StubServer.Fail("3002", "不支持的支付方式");
            // a method with discount 1 sells at the discounted price, as the recharge page shows it
            long amount = num(good, num(method, "discount") == 1 ? "discount_amount" : "order_amount");
            String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
            JsonObject order = new JsonObject();
            order.addProperty("order_no", no);
            order.addProperty("uid", uid);
            order.add("pid", good.get("pid"));
            order.addProperty("pay_type", payType);
            order.addProperty("amount", amount);
            order.addProperty("status", "unpaid");
            orders.put(no, order);
            JsonObject out = new JsonObject();
            out.addProperty("order_no", no);
            long now = System.currentTimeMillis() / 1000;
            if (payType == 101) {
                JsonObject p = new JsonObject();
                p.addProperty("appid", "wx0000000000000000");
                p.addProperty("partnerid", 1900000109);
                p.addProperty("prepayid", "wx" + no);
                p.addProperty("package", "Sign=WXPay");
                p.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                p.addProperty("timestamp", now);
                p.addProperty("sign", Integer.toHexString(no.hashCode()));
                out.add("param", p);
            } else {
                out.addProperty("param", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                        + "&timestamp=" + now + "&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\""
                        + amount / 100.0 + "\"}&sign=" + Integer.toHexString(no.hashCode()));
            }
            return out;
        });
        s.api("pay/stop", req -> {
            JsonObject stop = new JsonObject();
            stop.addProperty("uid", req.uid());
            stop.addProperty("mch_id", req.opt("mch_id", ""));
            stops.add(stop);
            return new JsonObject();
        });
        s.api("pay/feedback", req -> {
            long uid = req.uid();
            s.store.user(uid);
            String content = req.opt("content", "").trim();
            if (content.isEmpty()) throw new StubServer.Fail("3003", "请填写反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("uid", uid);
            f.addProperty("no", req.opt("no", ""));
            f.addProperty("content", content);
            f.addProperty("image", req.opt("image", ""));
            feedbacks.add(f);
            return new JsonObject();
        });
        s.api("user/shake", req -> {
            int page = Math.max(1, Integer.parseInt(req.opt("page", "1")));
            JsonArray out = new JsonArray();
            int i = 0;
            for (JsonElement e : s.store.seed.getAsJsonArray("anchors")) {
                if (i++ / SHAKE_PAGE != page - 1) continue;
                JsonObject host = s.store.user(e.getAsJsonObject().get("uid").getAsLong());
                JsonObject t = new JsonObject();
                t.add("aid", host.get("uid"));
                t.addProperty("nickname", str(host, "nickname"));
                t.addProperty("avatar", str(host, "avatar"));
                t.addProperty("gold", String.valueOf(num(host, "price")));
                t.addProperty("age", num(host, "age"));
                String video = "";
                if (host.has("host_videos") && host.getAsJsonArray("host_videos").size() > 0) {
                    video = str(host.getAsJsonArray("host_videos").get(0).getAsJsonObject(), "url");
                }
                t.addProperty("video", video);
                out.add(t);
            }
            return out;
        });
        s.api("sign/broadcast", req -> {
            JsonObject out = new JsonObject();
            out.add("list", pay().getAsJsonArray("broadcast").deepCopy());
            return out;
        });
    }

    /** Test hook: the pay part of a running server. */
    public static PayApi of(StubServer server) {
        synchronized (APIS) {
            return APIS.get(server);
        }
    }

    /** Test hook: the newest order of uid, or null. */
    public JsonObject lastOrder(long uid) {
        synchronized (s.store) {
            JsonObject last = null;
            for (JsonObject o : orders.values()) if (o.get("uid").getAsLong() == uid) last = o;
            return last;
        }
    }

    /**
     * Test hook: marks an unpaid order paid and credits its goods to the buyer, a paying user from
     * then on (no HTTP route does this). An unknown or already paid order is refused.
     */
    public void markPaid(String orderNo) {
        synchronized (s.store) {
            JsonObject order = orders.get(orderNo);
            if (order == null || !order.get("status").getAsString().equals("unpaid")) {
                throw new IllegalStateException("no unpaid order " + orderNo);
            }
            order.addProperty("status", "paid");
            JsonObject user = s.store.user(order.get("uid").getAsLong());
            user.addProperty("paid", 1);
            JsonObject good = good(order.get("pid").getAsString());
            String type = good.get("goods_type").getAsString();
            long n = num(good, "goods_num");
            switch (type) {
                case "1":
                    user.addProperty("gold", num(user, "gold") + n);
                    break;
                case "4":
                    user.addProperty("gold", num(user, "gold") + num(good, "num"));
                    // a gift card also gives its coins
                case "2":
                    user.addProperty("coin", num(user, "coin") + n);
                    break;
                case "3":
                    long from = System.currentTimeMillis();
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                    if (num(user, "vip") == 1 && user.has("vip_end")) {
                        try {
                            from = Math.max(from, f.parse(user.get("vip_end").getAsString()).getTime());
                        } catch (java.text.ParseException ignored) {
                        }
                    }
                    user.addProperty("vip", 1);
                    user.addProperty("vip_end", f.format(new Date(from + n * 86400000L)));
                    break;
                default:
                    throw new IllegalStateException("goods_type " + type);
            }
        }
    }

    private JsonObject pay() {
        return s.store.seed.getAsJsonObject("pay");
    }

    private JsonObject good(String pid) {
        for (JsonElement e : pay().getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) return e.getAsJsonObject();
        }
        throw new StubServer.Fail("3001", "商品不存在");
    }
}
