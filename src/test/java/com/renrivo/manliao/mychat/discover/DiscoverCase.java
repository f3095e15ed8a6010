package com.renrivo.manliao.mychat.discover;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.ServerCase;
import com.renrivo.manliao.mychat.base.Config;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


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

    /** Makes the signed-in user a VIP, on the server and in Config. */
    void becomeVip() {
        server.store.user(Config.uid).addProperty("vip", 1);
        Config.vip = 1;
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Shows a fragment in a plain activity. */
    static <F extends Fragment> F show(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The message of the prompt dialog (layout tishiwenzi / tishiwenzivip) shown last, or null. */
    static String dialogText() {
        Dialog d = dialog();
        if (d == null || !d.isShowing()) return null;
        TextView text = d.findViewById(R.id.text);
        return text == null ? null : text.getText().toString();
    }
}
