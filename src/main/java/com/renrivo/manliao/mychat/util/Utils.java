package com.renrivo.manliao.mychat.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The device and app facts that every request carries, and small helpers the screens share.
 */
public class Utils {

    /** The channel number of this build: the manifest meta-data CHANNEL, or "0". */
    public static String getchannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get("CHANNEL") != null) return String.valueOf(meta.get("CHANNEL"));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "0";
    }

    /** The channel key written into the installed package's comment, or "" when there is none. */
    public static String getComment(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device id, or "" when the phone-state permission is not granted. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The current time in seconds, as the requests' yytime. */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** A request map: the given keys and values, then the common ones that every request carries, signed. */
    public static Map<String, String> signedParams(Context context, String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        map.put("identifier", getPackageName(context));
        map.put("app_version", getVersionName(context));
        map.put("chid", "0");
        map.put("imei", getIMEI(context));
        map.put("yytime", getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", getAndroidId(context));
        return map;
    }

    /** Limits what the field accepts to length characters. */
    public static void filterInput(EditText editText, int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public static String map2jsonstr(Map<String, String> map) {
        return new Gson().toJson(map);
    }

    /** Turns the screen on for an incoming call. */
    @SuppressLint("InvalidWakeLockTag")
    public static void wakeUpAndUnlock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null && !pm.isInteractive()) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "mychat:call");
            wl.acquire(10000);
            wl.release();
        }
    }

    /** Takes the first frame of the video at url off the main thread and hands it to consumer. */
    public static void getVideoThumbnailThread(final String url, final ImageView iv, Consumer<Info> consumer) {
        Observable.fromCallable(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(url, new HashMap<String, String>());
                return new Info(iv, url, retriever.getFrameAtTime());
            } finally {
                retriever.release();
            }
        }).filter(info -> info.getBitmap() != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, error -> { });
    }

    /** A thumbnail with the view and url it was taken for. */
    public static class Info {
        private final ImageView iv;
        private final String url;
        private final Bitmap bitmap;

        public Info(ImageView iv, String url, Bitmap bitmap) {
            this.iv = iv;
            this.url = url;
            this.bitmap = bitmap;
        }

        public ImageView getIv() {
            return iv;
        }

        public String getUrl() {
            return url;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
