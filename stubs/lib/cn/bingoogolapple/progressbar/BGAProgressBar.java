// Stand-in for the BGAProgressBar library (not served here): the members this app calls.
package cn.bingoogolapple.progressbar;

import android.content.Context;
import android.util.TypedValue;

/** The app uses only the dp helper; no progress bar is shown from this stand-in. */
public final class BGAProgressBar {

    private BGAProgressBar() {
    }

    /** Converts density-independent pixels to pixels for this context's screen. */
    public static int dp2px(Context context, float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
