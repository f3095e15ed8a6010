package com.renrivo.manliao.mychat.discover;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.ServerCase;
import com.renrivo.manliao.mychat.base.Config;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the discover and profile tests: a signed-in user, clicks, dialogs, toasts. */
abstract class DiscoverCase extends ServerCase {
    static final long USER = 100001;

    @Before
    public void signIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Config.discoverRespones.clear();
        signInAs(USER);
    }

    /** Puts the server's account of uid into Config, as a login does. */
    JsonObject signInAs(long uid) {
        JsonObject u = server.store.user(uid);
        Config.uid = uid;
        Config.ts = 1;
        Config.token = "t";
        Config.sex = u.get("sex").getAsString();
        Config.vip = u.has("vip") ? u.get("vip").getAsInt() : 0;
        Config.gold = u.has("gold") ? u.get("gold").getAsInt() : 0;
        Config.is_show_videochat_btn = 1;
        return u;
    }

    /** Makes the signed-in user a VIP, on the server and in Config. */
    void becomeVip() {
        server.store.user(Config.uid).addProperty("vip", 1);
        Config.vip = 1;
    }

    /** Clicks a view as a user would, after AntiShake's one-second cool-down of the last click. */
    static void click(View view) {
        clearClicks();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Shows a fragment in a plain activity. */
    static <F extends Fragment> F show(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The message of the prompt dialog (layout tishiwenzi / tishiwenzivip) shown last, or null. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView text = d.findViewById(R.id.text);
        return text == null ? null : text.getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
