// Stand-in for the SmartRefreshLayout library (not served here): the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Called when a load-more starts (true) or ends (false). */
    void onStateChanged(boolean active);

    void setPrimaryColors(int... colors);
}
