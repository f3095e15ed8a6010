// Stand-in for the MZBannerView library (not served here): the members this app calls.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    /** Builds the page view. */
    View createView(Context context);

    /** Shows the data of the page at this position. */
    void onBind(Context context, int position, T data);
}
