package com.renrivo.manliao.mychat.me;

import org.robolectric.shadows.ShadowLooper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.ServerCase;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.myActivity.MainActivity;
import com.renrivo.manliao.mychat.myFragment.MyFragment;
import com.sdklibrary.base.wx.share.MyWXShare;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared set-up of the "me" tests: the seed user 100001 is signed in. */
public abstract class MeCase extends ServerCase {
    static final long UID = 100001;
    ActivityController<MainActivity> main;

    @Before
    public void signIn() {
        MyWXShare.setTestAccount(null);
        JsonObject u = user();
        Config.uid = UID;
        Config.token = u.get("token") == null ? "t" : u.get("token").getAsString();
        Config.sex = u.get("sex").getAsString();
        Config.mobile = u.get("mobile").getAsLong();
        Config.wx = u.get("wx").getAsString();
        Config.type = "1";
        session().edit().putString("type", "1").putLong("uid", UID).commit();
    }

    JsonObject user() {
        return server.store.user(UID);
    }

    /** The main screen with its "me" tab, as soon as it is there. */
    MyFragment meTabNow() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MyFragment me = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) me = (MyFragment) f;
        }
        return me;
    }

    /** The main screen with its "me" tab, once the profile has arrived. */
    MyFragment meTab() {
        final MyFragment tab = meTabNow();
        waitFor("the profile", () -> text(tab.getView(), com.renrivo.manliao.mychat.R.id.nickname).length() > 0
                && text(tab.getView(), com.renrivo.manliao.mychat.R.id.coin_text).length() > 0);
        return tab;
    }

    /** Back on the main screen: the tab reloads what it shows. */
    void resumeMain() {
        main.pause().resume();
        ShadowLooper.idleMainLooper();
    }


    static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Taps a view and returns the intent of the screen of that class that it opened. */
    static Intent open(View root, int id, Class<? extends android.app.Activity> screen) {
        tap(root, id);
        return waitForStarted(screen);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
