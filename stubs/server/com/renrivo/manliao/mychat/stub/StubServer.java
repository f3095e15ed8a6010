// Stand-in for the app's own server (not part of this project): the ApiService endpoints that the
// jobs call, the IM relay and a file store, on the JDK's HTTP server, its state in memory, started
// from seed.json. Tests and the start run it in-process on a free port.
package com.renrivo.manliao.mychat.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** One endpoint: answers the request's parameters with the "data" of the envelope. */
    public interface Api {
        Object handle(Req req);
    }

    /** A request: the query and form parameters. */
    public static class Req {
        private final Map<String, String> params;

        Req(Map<String, String> params) {
            this.params = params;
        }

        public String p(String key) {
            String v = params.get(key);
            if (v == null) throw new Fail("1001", "缺少参数" + key);
            return v;
        }

        public String opt(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public long uid() {
            return Long.parseLong(p("uid"));
        }
    }

    /** Thrown by an endpoint to answer with errno and errmsg. */
    public static class Fail extends RuntimeException {
        public final String errno;

        public Fail(String errno, String msg) {
            super(msg);
            this.errno = errno;
        }
    }

    public final Store store;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, HttpHandler> raws = new HashMap<>();
    private final HttpServer http;
    private final Gson gson = new Gson();

    public StubServer(int port) throws IOException {
        store = new Store(loadSeed());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        new AccountApi(this);
        new HomeApi(this);
        new ProfileApi(this);
        new MeApi(this);
        new PayApi(this);
        new ChatApi(this);
        new CallApi(this);
        new ImRelay(this);
    }

    /** Starts a server on the given port (0 for a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    /** Test hook: stops the server. */
    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Registers an endpoint under its ApiService path, without the leading "/". */
    public void api(String path, Api api) {
        apis.put(path, api);
    }

    /** Registers a handler that writes its own answer (files, IM polling). */
    public void raw(String path, HttpHandler handler) {
        raws.put(path, handler);
    }

    static JsonObject loadSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").trim();
        while (path.startsWith("/")) path = path.substring(1);
        HttpHandler raw = raws.get(path);
        if (raw != null) {
            raw.handle(ex);
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        JsonObject env = new JsonObject();
        Api api = apis.get(path);
        try {
            if (api == null) throw new Fail("404", "没有这个接口:" + path);
            String uid = params.get("uid");
            if (uid != null && store.expired.contains(uid)) throw new Fail("1099", "登录已失效，请重新登录");
            Object data;
            synchronized (store) {
                data = api.handle(new Req(params));
            }
            env.addProperty("errno", "0");
            env.addProperty("errmsg", "");
            env.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (Fail f) {
            env.addProperty("errno", f.errno);
            env.addProperty("errmsg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.addProperty("errno", "500");
            env.addProperty("errmsg", String.valueOf(e));
        }
        send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    public static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Runs the server alone, e.g. for a look with curl: java ... StubServer 8089 */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server on " + s.baseUrl());
    }
}
