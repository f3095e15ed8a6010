// Stand-in for the SmartRefreshLayout library (not served here): the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A row with a spinner and a status text, shown above the content while refreshing. */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(16);
        setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(dp(20), dp(20)));
        title = new TextView(context);
        title.setText("下拉刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(8);
        addView(title, lp);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(boolean active) {
        title.setText(active ? "正在刷新..." : "下拉刷新");
        progress.setVisibility(active ? VISIBLE : GONE);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) title.setTextColor(colors[1]);
    }

    /** Size of the spinner, in dp. */
    public ClassicsHeader setDrawableSize(float dp) {
        LayoutParams lp = (LayoutParams) progress.getLayoutParams();
        lp.width = lp.height = dp(dp);
        progress.setLayoutParams(lp);
        return this;
    }
}
