// Stand-in for the IM SDK's network layer: form POSTs to the stub server's IM relay; answers reach callbacks on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ImHttp {
    /** Code given to callbacks when the relay cannot be reached or answers something unreadable. */
    static final int NETWORK_ERROR = -1;
    /** Code given when a call needs a logged-in user and there is none. */
    static final int NOT_LOGGED_IN = -2;

    static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "im-io");
        t.setDaemon(true);
        return t;
    });

    static final class Err extends Exception {
        final int code;

        Err(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Job<T> {
        T run() throws Exception;
    }

    private ImHttp() {
    }

    /** The server base URL, ending in "/": the system property mychat.server, else the app's string server_url. */
    static String base() {
        String b = System.getProperty("mychat.server");
        Context c = TIMManager.getInstance().getContext();
        if ((b == null || b.isEmpty()) && c != null) {
            int id = c.getResources().getIdentifier("server_url", "string", c.getPackageName());
            if (id != 0) b = c.getString(id);
        }
        if (b == null || b.isEmpty()) return "";
        return b.endsWith("/") ? b : b + "/";
    }

    static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs job on a background thread and hands its value or error to cb on the main thread. */
    static <T> void async(Job<T> job, TIMValueCallBack<T> cb) {
        IO.execute(() -> {
            try {
                T v = job.run();
                if (cb != null) main(() -> cb.onSuccess(v));
            } catch (Err e) {
                if (cb != null) main(() -> cb.onError(e.code, e.getMessage()));
            } catch (Exception e) {
                if (cb != null) main(() -> cb.onError(NETWORK_ERROR, "网络异常: " + e));
            }
        });
    }

    /** POSTs a form to the relay and answers the envelope's data; errno other than "0" becomes Err. */
    static JsonElement post(String base, String path, Map<String, String> params) throws Err {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return envelope(request(base, path, "application/x-www-form-urlencoded; charset=UTF-8",
                form.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** POSTs raw bytes (an upload) and answers the envelope's data. */
    static JsonElement upload(String path, String type, byte[] body) throws Err {
        return envelope(request(base(), path, type, body));
    }

    static JsonElement post(String path, Map<String, String> params) throws Err {
        return post(base(), path, params);
    }

    private static byte[] request(String base, String path, String type, byte[] body) throws Err {
        if (base.isEmpty()) throw new Err(NETWORK_ERROR, "没有设置服务器地址");
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(base + path).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(15000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", type);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body);
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return in == null ? new byte[0] : readAll(in);
        } catch (Exception e) {
            throw new Err(NETWORK_ERROR, "网络异常: " + e);
        } finally {
            if (c != null) c.disconnect();
        }
    }

    /** Reads in to its end and closes it. */
    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            return bo.toByteArray();
        } finally {
            in.close();
        }
    }

    private static JsonElement envelope(byte[] answer) throws Err {
        JsonObject env;
        try {
            env = JsonParser.parseString(new String(answer, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Err(NETWORK_ERROR, "网络异常: 无法解析的应答");
        }
        String errno = env.has("errno") ? env.get("errno").getAsString() : "";
        if (!"0".equals(errno)) {
            int code;
            try {
                code = Integer.parseInt(errno);
            } catch (NumberFormatException e) {
                code = NETWORK_ERROR;
            }
            throw new Err(code, env.has("errmsg") ? env.get("errmsg").getAsString() : "");
        }
        return env.get("data");
    }
}
