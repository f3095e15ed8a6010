// Part of the stand-in server: the endpoints of video calls: binding a caller to a host, unbinding, chat time.
package com.renrivo.manliao.mychat.stub;

import com.google.gson.JsonObject;

/**
 * user/videobind binds a caller to a host for one call: the host's account then holds "bound_to"
 * (the caller's uid), and any other caller is refused with errno 2001 until user/videoUnBind frees
 * the host. ProfileApi's charge/chattime reads the same flag to report a host as busy.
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
    }
}
