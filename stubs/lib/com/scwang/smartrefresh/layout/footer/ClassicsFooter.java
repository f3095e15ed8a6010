// Stand-in for the SmartRefreshLayout library (not served here): the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.ClassicsRow;

/** A row with a spinner and a status text, shown below the content while loading more. */
public class ClassicsFooter extends ClassicsRow implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context, "上拉加载更多", "正在加载...");
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(float dp) {
        setSpinnerSize(dp);
        return this;
    }
}
