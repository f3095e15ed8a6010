// Stand-in for the AutoScrollTextView library (not served here): the members this app calls.
package com.haohaohu.autoscrolltextview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/** A one-line TextView whose text runs as a marquee when it is too long. */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
