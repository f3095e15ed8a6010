package com.renrivo.manliao.mychat.util;

import android.app.Activity;
import android.util.Log;

import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.bean.MessageWrap;
import com.renrivo.manliao.mychat.http.HttpConfig;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uploads a picked picture to the file store of the app's server under an object name, with the
 * temporary upload key that app/getCosUploadKey handed out (copied into Config). When it is stored,
 * posts MessageWrap "success" + type (BianjiActivity waits for "success3"); otherwise "fail" + type.
 */
public class Up {

    /** The time part of a new object name, e.g. "20240131235959". */
    public static String data() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * Sends the file at localPath as object cosPath of the bucket, on a worker thread.
     * region names the store's region; this server has one and ignores it.
     */
    public static void Upload(final int type, Activity activity, final String cosPath, final String localPath,
                              final String region, final String bucket) {
        final String secretId = Config.tmpSecretId;
        final String token = Config.sessionToken;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean stored = false;
                HttpURLConnection http = null;
                try {
                    String url = HttpConfig.serverUrl() + "upload?name=" + URLEncoder.encode(cosPath, "UTF-8")
                            + "&bucket=" + URLEncoder.encode(String.valueOf(bucket), "UTF-8")
                            + "&secret_id=" + URLEncoder.encode(String.valueOf(secretId), "UTF-8")
                            + "&token=" + URLEncoder.encode(String.valueOf(token), "UTF-8");
                    http = (HttpURLConnection) new URL(url).openConnection();
                    http.setRequestMethod("POST");
                    http.setDoOutput(true);
                    http.setRequestProperty("Content-Type", "application/octet-stream");
                    try (InputStream in = new FileInputStream(new File(localPath));
                         OutputStream out = http.getOutputStream()) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    stored = http.getResponseCode() == HttpURLConnection.HTTP_OK;
                } catch (IOException e) {
                    Log.e("Up", "upload failed: " + e);
                } finally {
                    if (http != null) http.disconnect();
                }
                EventBus.getDefault().post(new MessageWrap((stored ? "success" : "fail") + type));
            }
        }).start();
    }
}
