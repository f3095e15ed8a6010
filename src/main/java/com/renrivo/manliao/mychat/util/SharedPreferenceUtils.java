/*
 * Stores objects in the private preferences file "user_info" by Java-serializing them and saving
 * the bytes as a Base64 string under the key, and getObject reverses both steps. A single shared
 * instance serves every caller, and each call opens the file through the application context from
 * Utils.getApp.
 */
package com.renrivo.manliao.mychat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps Serializable objects, such as the logged-in user, in the preferences file "user_info".
 */
public class SharedPreferenceUtils {
    private static final SharedPreferenceUtils instance = new SharedPreferenceUtils();

    public static SharedPreferenceUtils getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public void saveParam(String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // The value must be Serializable, or this cast throws a ClassCastException.
            out.writeObject((Serializable) value);
            out.close();
            // commit writes synchronously, so the value is on disk by the time saveParam returns.
            prefs().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The object saved under key, or null when there is none. */
    public Object getObject(String key) {
        String saved = prefs().getString(key, null);
        if (saved == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (java.io.IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
