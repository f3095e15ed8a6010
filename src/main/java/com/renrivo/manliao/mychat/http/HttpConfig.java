/*
 * Provides the app's Retrofit instance, built with a Gson converter and RxJava2 call adapter.
 * getInstance rebuilds that instance whenever the server address it was built for no longer
 * matches serverUrl().
 */
package com.renrivo.manliao.mychat.http;

import com.blankj.utilcode.util.Utils;
import com.renrivo.manliao.mychat.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit of the app. The server address is the string resource server_url,
 * which the system property "mychat.server" overrides.
 */
public class HttpConfig {
    private static HttpConfig instance;
    private Retrofit retrofit;
    private String baseUrl;

    public static synchronized HttpConfig getInstance() {
        // Example: a first call builds for the resource URL. Once mychat.server is set to another
        // URL, the next call builds a fresh Retrofit, while older references keep the old one.
        // synchronized stops two threads from building at once.
        if (instance == null || !instance.baseUrl.equals(serverUrl())) {
            instance = new HttpConfig();
        }
        return instance;
    }

    private HttpConfig() {
        baseUrl = serverUrl();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static String serverUrl() {
        // Read on every call. Retrofit rejects a base URL that does not end in "/", so both
        // sources need a trailing slash.
        return System.getProperty("mychat.server", Utils.getApp().getString(R.string.server_url));
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
