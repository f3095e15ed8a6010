package com.renrivo.manliao.mychat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renrivo.manliao.mychat.myActivity.LoginActivity;
import com.renrivo.manliao.mychat.myActivity.MainActivity;
import com.renrivo.manliao.mychat.myActivity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the stand-in server, launches the launcher screen and follows the screens a new
 * user reaches (splash, login with its first-launch notice, guest login, main screen), printing
 * each one's visible texts and writing a PNG of it under target/screens/.
 * Run with: mvn -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ServerCase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash", splash.getWindow().getDecorView());
        LoginActivity login = launch(LoginActivity.class, waitForStarted(LoginActivity.class));
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing()) {
            show("login-notice", notice.getWindow().getDecorView());
            notice.findViewById(R.id.tv_right).performClick();
        }
        show("login", login.getWindow().getDecorView());
        login.findViewById(R.id.login_text).performClick();
        Intent next = waitForStarted(MainActivity.class);
        Activity main = launch(MainActivity.class, next);
        show("main", main.getWindow().getDecorView());
    }

    /** The texts of the text views that are on the screen (not on a pager's other pages). */
    private static void onScreen(View view, java.util.List<String> out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) onScreen(group.getChildAt(i), out);
        }
    }

    private static void show(String name, View root) throws Exception {
        waitFor(name, () -> true);
        java.util.List<String> shown = new java.util.ArrayList<>();
        onScreen(root, shown);
        System.out.println("== " + name + ": " + String.join(" | ", shown));
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
