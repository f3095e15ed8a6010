// Stand-in for the AutoScrollTextView library (not served here): the members this app calls.
package com.haohaohu.autoscrolltextview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one text of a list at a time and, while auto-scroll runs, slides up to the next one every
 * few seconds. Subclasses choose the text view through makeTextView().
 */
public class BaseScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final int INTERVAL_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> texts = new ArrayList<>();
    private int index;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || texts.isEmpty()) return;
            index = (index + 1) % texts.size();
            setText(texts.get(index));
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public BaseScrollTextView(Context context) {
        this(context, null);
    }

    public BaseScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    /** Builds one of the two text views the texts are shown in. */
    public MarqueeTextView makeTextView() {
        return new MarqueeTextView(getContext());
    }

    @Override
    public final View makeView() {
        return makeTextView();
    }

    /** Replaces the texts and shows the first one. */
    public void setTextList(List<String> list) {
        texts.clear();
        if (list != null) texts.addAll(list);
        index = 0;
        setCurrentText(texts.isEmpty() ? "" : texts.get(0));
    }

    public void startAutoScroll() {
        scrolling = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL_MILLIS);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
