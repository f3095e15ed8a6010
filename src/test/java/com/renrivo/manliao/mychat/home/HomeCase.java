package com.renrivo.manliao.mychat.home;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrivo.manliao.mychat.ServerCase;

import org.junit.Before;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Shared steps of the home tests: a signed-in account, list data, the IM relay. */
abstract class HomeCase extends ServerCase {
    /** A man with 100 diamonds who follows nobody. */
    static final long MAN = 100001;
    /** A man with no diamonds who follows the hosts 10001 and 10003. */
    static final long FOLLOWER = 100002;
    /** A host followed by the men 100002 and 100003. */
    static final long HOST = 10001;

    @Before
    public void signIn() throws Exception {
        signInAs(MAN);
    }

    static List<?> data(RecyclerView list) {
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The text of view id in every row of list. */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), id));
        return out;
    }

    /** Calls an endpoint of the stub server as another device would, and answers its data. */
    JsonElement call(String path, String... keysAndValues) {
        try {
            return post(path, keysAndValues);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private JsonElement post(String path, String... keysAndValues) throws java.io.IOException {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path + q).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    /** The call signals (the JSON of custom IM elements) that reached user so far. */
    List<JsonObject> signals(long user) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray msgs = call("im/poll", "user", String.valueOf(user), "after", "0").getAsJsonObject().getAsJsonArray("msgs");
        for (JsonElement m : msgs) {
            for (JsonElement e : m.getAsJsonObject().getAsJsonArray("elems")) {
                JsonObject elem = e.getAsJsonObject();
                if (!"Custom".equals(elem.get("type").getAsString())) continue;
                String json = new String(Base64.getDecoder().decode(elem.get("data").getAsString()), StandardCharsets.UTF_8);
                out.add(JsonParser.parseString(json).getAsJsonObject());
            }
        }
        return out;
    }
}
