package com.renrivo.manliao.mychat.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gives a view a rounded background: a fixed corner radius, or half the view's height when
 * isRadiusHalfHeight. The attributes are read by name from the layout (app:rv_cornerRadius in px or
 * dp, app:rv_isRadiusHalfHeight, app:rv_backgroundColor); without them the background is a
 * transparent rectangle.
 */
public class RoundViewDelegate {
    private static final String APP = "http://schemas.android.com/apk/res-auto";
    private final View view;
    private final Context context;
    private int cornerRadius;
    private boolean radiusHalfHeight;
    private int backgroundColor;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        if (attrs != null) {
            radiusHalfHeight = attrs.getAttributeBooleanValue(APP, "rv_isRadiusHalfHeight", false);
            String radius = attrs.getAttributeValue(APP, "rv_cornerRadius");
            if (radius != null) cornerRadius = dp2px(parse(radius));
            backgroundColor = attrs.getAttributeIntValue(APP, "rv_backgroundColor", 0);
        }
    }

    public boolean isRadiusHalfHeight() {
        return radiusHalfHeight;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBgSelector();
    }

    public void setBgSelector() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor);
        bg.setCornerRadius(cornerRadius);
        view.setBackground(bg);
    }

    private static float parse(String value) {
        try {
            return Float.parseFloat(value.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
