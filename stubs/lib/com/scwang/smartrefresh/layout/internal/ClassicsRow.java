// Stand-in for the SmartRefreshLayout library (not served here): the members this app calls.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A row with a spinner and a status text: the classic header and footer. */
public abstract class ClassicsRow extends LinearLayout {

    private final ProgressBar progress;
    private final TextView title;
    private final String idleText, activeText;

    /**
     * Unlike the library's classic rows, there is no arrow icon and no last-update time.
     */
    protected ClassicsRow(Context context, String idleText, String activeText) {
        super(context);
        this.idleText = idleText;
        this.activeText = activeText;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(16);
        setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(dp(20), dp(20)));
        title = new TextView(context);
        title.setText(idleText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(8);
        addView(title, lp);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getView() {
        return this;
    }

    public void onStateChanged(boolean active) {
        title.setText(active ? activeText : idleText);
        progress.setVisibility(active ? VISIBLE : GONE);
    }

    /**
     * The library's accent colour also tints its arrow and spinner; here it colours only the title
     * text.
     */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) title.setTextColor(colors[1]);
    }

    /** Size of the spinner, in dp. */
    protected void setSpinnerSize(float dp) {
        LayoutParams lp = (LayoutParams) progress.getLayoutParams();
        lp.width = lp.height = dp(dp);
        progress.setLayoutParams(lp);
    }
}
