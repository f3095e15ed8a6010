// Stand-in for the UI kit's TitleBarLayout: a back arrow and left title, a middle title, a right icon and title.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.utils.KitViews;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private LinearLayout leftGroup, rightGroup;
    private TextView leftTitle, middleTitle, rightTitle;
    private ImageView rightIcon;

    /**
     * This stub has only this code-built constructor, so unlike the kit's TitleBarLayout it cannot
     * be inflated from XML, which needs a (Context, AttributeSet) constructor.
     */
    public TitleBarLayout(Context context) {
        super(context);
        Context c = getContext();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(KitViews.dp(c, 48));
        setBackgroundColor(Color.WHITE);
        int pad = KitViews.dp(c, 12);

        leftGroup = group(Gravity.START | Gravity.CENTER_VERTICAL, pad);
        TextView leftIcon = text("‹", 26, Color.BLACK);
        leftTitle = text("", 15, Color.BLACK);
        leftGroup.addView(leftIcon);
        leftGroup.addView(leftTitle);

        middleTitle = text("", 17, Color.BLACK);
        middleTitle.setTypeface(Typeface.DEFAULT_BOLD);
        middleTitle.setGravity(Gravity.CENTER);
        middleTitle.setSingleLine(true);
        middleTitle.setEllipsize(TextUtils.TruncateAt.END);

        rightGroup = group(Gravity.END | Gravity.CENTER_VERTICAL, pad);
        rightIcon = new ImageView(c);
        int icon = KitViews.dp(c, 24);
        rightGroup.addView(rightIcon, new LayoutParams(icon, icon));
        rightTitle = text("", 15, Color.BLACK);
        rightTitle.setPadding(KitViews.dp(c, 4), 0, 0, 0);
        rightGroup.addView(rightTitle);

        int side = KitViews.dp(c, 88);
        addView(leftGroup, new LayoutParams(side, LayoutParams.MATCH_PARENT));
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightGroup, new LayoutParams(side, LayoutParams.MATCH_PARENT));
    }

    private LinearLayout group(int gravity, int pad) {
        LinearLayout g = new LinearLayout(getContext());
        g.setOrientation(HORIZONTAL);
        g.setGravity(gravity);
        g.setPadding(pad, 0, pad, 0);
        g.setMinimumHeight(KitViews.dp(getContext(), 48));
        return g;
    }

    private TextView text(String s, int sp, int color) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(color);
        return t;
    }

    @Override
    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(View.OnClickListener listener) {
        rightGroup.setOnClickListener(listener);
    }

    @Override
    public void setTitle(String title, POSITION position) {
        if (position == POSITION.LEFT) leftTitle.setText(title);
        else if (position == POSITION.RIGHT) rightTitle.setText(title);
        else middleTitle.setText(title);
    }

    @Override
    public LinearLayout getLeftGroup() {
        return leftGroup;
    }

    @Override
    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    @Override
    public TextView getRightTitle() {
        return rightTitle;
    }

    @Override
    public ImageView getRightIcon() {
        return rightIcon;
    }
}
