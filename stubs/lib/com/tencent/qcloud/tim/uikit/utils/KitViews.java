// Part of the UI-kit stand-in: small view helpers (dp, ids looked up by name, image loading).
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class KitViews {
    private KitViews() {
    }

    public static int dp(Context c, float dp) {
        return Math.round(dp * c.getResources().getDisplayMetrics().density);
    }

    /** Gives v the app's id of that name (declared in res/values/ids.xml), if there is one. */
    public static void setId(View v, String name) {
        Context c = v.getContext();
        int id = c.getResources().getIdentifier(name, "id", c.getPackageName());
        if (id != 0) v.setId(id);
    }

    /** Loads url into iv, or shows a grey placeholder when there is none. */
    public static void load(ImageView iv, String url) {
        if (TextUtils.isEmpty(url)) {
            iv.setImageDrawable(new ColorDrawable(Color.parseColor("#D8D8D8")));
            return;
        }
        Glide.with(iv.getContext().getApplicationContext()).load(url).into(iv);
    }

    public static GradientDrawable round(int color, float radiusPx) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radiusPx);
        return d;
    }

    public static Activity activity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
