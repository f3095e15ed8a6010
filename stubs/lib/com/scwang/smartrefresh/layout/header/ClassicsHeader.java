// Stand-in for the SmartRefreshLayout library (not served here): the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.ClassicsRow;

/** A row with a spinner and a status text, shown above the content while refreshing. */
public class ClassicsHeader extends ClassicsRow implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context, "下拉刷新", "正在刷新...");
    }
}
