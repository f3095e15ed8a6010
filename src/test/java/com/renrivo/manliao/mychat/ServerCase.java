package com.renrivo.manliao.mychat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.stub.ImRelay;
import com.renrivo.manliao.mychat.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: a fresh stand-in server on a free port for each test, which the app reaches
 * through the mychat.server setting, and helpers to wait for its answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        clearClicks();
        ShadowToast.reset();
        // utilcode keeps the application of the first test; give it this test's, as at a process start.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        server = StubServer.start(0);
        System.setProperty("mychat.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Puts the server's account of uid into Config, as a login does. */
    public void signInAs(long uid) {
        JsonObject u = server.store.user(uid);
        Config.uid = uid;
        Config.ts = 1;
        Config.token = "t";
        Config.sex = u.get("sex").getAsString();
        Config.vip = u.has("vip") ? u.get("vip").getAsInt() : 0;
        Config.gold = u.has("gold") ? u.get("gold").getAsInt() : 0;
        Config.nickname = u.get("nickname").getAsString();
        Config.is_show_videochat_btn = 1;
        Config.COUPON_SECOND = 0;
    }

    /** The IM relay of this test's server. */
    public ImRelay relay() {
        return ImRelay.of(server);
    }

    /** The app's saved session (the preferences file "Mychat2"). */
    public static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at position of a list, laid out 720 pixels wide. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Forgets earlier taps: AntiShake's click memory is static and would drop a repeated tap. */
    public static void clearClicks() {
        try {
            java.lang.reflect.Field queue = com.renrivo.manliao.mychat.onclickbtf.AntiShake.class.getDeclaredField("queue");
            queue.setAccessible(true);
            ((com.renrivo.manliao.mychat.onclickbtf.LimitQueue<?>) queue.get(null)).getArrayList().clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view as a user would, past the app's one-second repeat guard, and runs what it posted. */
    public static void tap(View v) {
        clearClicks();
        ShadowLooper.idleMainLooper();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until cond holds, or fails after five seconds. */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for a showing dialog with text, and returns it. */
    public static Dialog waitForDialog(String text) {
        waitFor("dialog " + text, () -> dialog() != null && dialog().isShowing()
                && texts(dialog().getWindow().getDecorView()).contains(text));
        return dialog();
    }

    /** Waits for the activity that the app starts next, and returns its intent. */
    public static Intent waitForStarted(Class<? extends Activity> type) {
        final Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Starts the screen the app asked for, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the visible text views under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
