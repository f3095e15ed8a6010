// Part of the stand-in server: the endpoints of video calls: binding a caller to a host, unbinding, billing the minutes.
package com.renrivo.manliao.mychat.stub;

import com.google.gson.JsonObject;

import static com.renrivo.manliao.mychat.stub.Store.num;

/**
 * user/videobind binds a caller to a host for one call: the host's account then holds "bound_to"
 * (the caller's uid), and any other caller is refused with errno 2001 until user/videoUnBind frees
 * the host. ProfileApi's charge/chattime reads the same flag to report a host as busy.
 * charge/video (uid, aid, orderno) bills one minute of a call: the price a minute of the call
 * order that charge/chattime made for this host is taken from the payer's diamonds (refused with
 * 1004 when they are too few, or 2013 for an unknown order) and kept in the expense record.
 */
class CallApi {
    /** The field of a host's account that names the caller it is bound to. */
    static final String BOUND_TO = "bound_to";

    private final StubServer s;

    CallApi(StubServer s) {
        this.s = s;
        s.api("user/videobind", req -> {
            long uid = req.uid();
            s.store.user(uid);
            JsonObject host = s.store.user(Long.parseLong(req.p("aid")));
            if (host.has(BOUND_TO) && host.get(BOUND_TO).getAsLong() != uid) {
                throw new StubServer.Fail("2001", "对方正在通话中，请稍后再拨");
            }
            host.addProperty(BOUND_TO, uid);
            return new JsonObject();
        });
        s.api("user/videoUnBind", req -> {
            long uid = req.uid();
            JsonObject host = s.store.user(Long.parseLong(req.p("aid")));
            // Only the caller the host is bound to can free it.
            if (host.has(BOUND_TO) && host.get(BOUND_TO).getAsLong() == uid) host.remove(BOUND_TO);
            return new JsonObject();
        });
        s.api("charge/video", req -> {
            JsonObject user = s.store.user(req.uid());
            long aid = Long.parseLong(req.p("aid"));
            JsonObject order;
            try {
                order = s.store.order(user, req.p("orderno"), 2, aid);
            } catch (StubServer.Fail videoOrderNot) {
                order = s.store.order(user, req.p("orderno"), 3, aid);
            }
            long price = num(order, "price");
            JsonObject out = new JsonObject();
            out.addProperty("gold", Store.spend(user, price));
            MeApi.record(user, num(order, "chat") == 3 ? "语音通话" : "视频通话", -price);
            return out;
        });
    }
}
