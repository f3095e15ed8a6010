// Stand-in for the IM SDK's TIMFriendshipManager: user profiles from the stub server's IM relay, kept in a cache.
package com.tencent.imsdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, TIMUserProfile> cache = new ConcurrentHashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Answers the profiles of ids, in their order; from the cache unless forceUpdate or one is missing. */
    public void getUsersProfile(List<String> ids, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        final List<String> want = new ArrayList<>(ids == null ? Collections.<String>emptyList() : ids);
        ImHttp.async(() -> {
            boolean all = true;
            for (String id : want) if (!cache.containsKey(id)) all = false;
            if (forceUpdate || !all) {
                Map<String, String> p = new LinkedHashMap<>();
                p.put("ids", String.join(",", want));
                for (JsonElement e : ImHttp.post("im/profiles", p).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    remember(TIMMessage.str(o, "identifier"), TIMMessage.str(o, "nickname"), TIMMessage.str(o, "avatar"));
                }
            }
            List<TIMUserProfile> r = new ArrayList<>();
            for (String id : want) r.add(cache.containsKey(id) ? cache.get(id) : new TIMUserProfile(id, id, ""));
            return r;
        }, cb);
    }

    /** The cached profile of id (filled by profile look-ups and by every message from the relay), or null. */
    public TIMUserProfile queryUserProfile(String id) {
        return id == null ? null : cache.get(id);
    }

    void remember(String id, String nickname, String avatar) {
        if (id != null && !id.isEmpty()) cache.put(id, new TIMUserProfile(id, nickname, avatar));
    }
}
