/*
 * Auto-scrolling text view that keeps the library base class's behaviour and changes only the
 * child view it supplies: a marquee text view with small text.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.haohaohu.autoscrolltextview.BaseScrollTextView;
import com.haohaohu.autoscrolltextview.MarqueeTextView;

public class MyAutoScrollTextView extends BaseScrollTextView {
    public MyAutoScrollTextView(Context context) {
        super(context);
    }

    public MyAutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Factory override for the base class; each call builds a fresh marquee view on this view's
     * context.
     */
    @Override
    public MarqueeTextView makeTextView() {
        MarqueeTextView marqueeTextView = new MarqueeTextView(getContext());
        // setTextSize(float) reads 11 as scaled pixels (sp).
        marqueeTextView.setTextSize(11);
        return marqueeTextView;
    }
}
