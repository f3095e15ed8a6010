package com.renrivo.manliao.mychat.util.barrageview.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.renrivo.manliao.mychat.util.barrageview.adapter.BarrageAdapter;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * A strip of scrolling comments: the adapter's items enter one every Options.interval ms at the
 * right edge, on a line chosen by the gravity band and model, and cross to the left edge, where
 * they are removed. Each list given to the adapter is shown Options.repeat times (-1: endlessly).
 */
public class BarrageView extends FrameLayout {
    /** Bands of lines an item may take: the top, middle or bottom third, or all of them. */
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_MIDDLE = 2;
    public static final int GRAVITY_BOTTOM = 4;
    public static final int GRAVITY_FULL = 7;
    /** Models: a random line of the band, or the band's lines in turn. */
    public static final int MODEL_RANDOM = 1;
    public static final int MODEL_IN_TURN = 2;

    private static final int LINES = 6;

    private Options options = new Options();
    private BarrageAdapter adapter;
    private final LinkedList<Object> pending = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private int nextLine;
    private boolean running;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            running = false;
            if (pending.isEmpty() || adapter == null) return;
            show(pending.removeFirst());
            if (!pending.isEmpty()) {
                running = true;
                handler.postDelayed(this, options.interval);
            }
        }
    };

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOptions(Options options) {
        this.options = options == null ? new Options() : options;
    }

    /** Replaces the adapter; what the old one queued is dropped. */
    public void setAdapter(BarrageAdapter adapter) {
        clear();
        this.adapter = adapter;
        if (adapter != null) adapter.attach(this);
    }

    /** Called by the adapter: queues the items, repeat times over. */
    @SuppressWarnings("unchecked")
    public void onItemsAdded(List<?> items) {
        int times = options.repeat == -1 ? 100 : Math.max(1, options.repeat);
        for (int i = 0; i < times; i++) pending.addAll(items);
        if (!running) {
            running = true;
            handler.post(showNext);
        }
    }

    /** Stops and removes every item. */
    public void clear() {
        handler.removeCallbacksAndMessages(null);
        running = false;
        pending.clear();
        removeAllViews();
    }

    @SuppressWarnings("unchecked")
    private void show(Object item) {
        final View view = adapter.createItemView(this, item, options.click);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int lineHeight = Math.max(1, getHeight() / LINES);
        lp.topMargin = line() * lineHeight;
        addView(view, lp);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        view.setTranslationX(width);
        long duration = options.animationDuration;
        if (options.speed > 0) duration = Math.max(duration, (width + width / 2) * 1000L / options.speed);
        if (options.wave > 0) duration += duration * (random.nextInt(2 * options.wave + 1) - options.wave) / 100;
        duration = Math.max(1, duration);
        view.animate().translationX(-width).setDuration(duration).start();
        // Removed by time rather than by the animation's end, which comes at once where animations are off.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView(view);
            }
        }, duration);
    }

    private int line() {
        int band = options.gravity;
        int first = (band & GRAVITY_TOP) != 0 ? 0 : (band & GRAVITY_MIDDLE) != 0 ? LINES / 3 : 2 * LINES / 3;
        int last = (band & GRAVITY_BOTTOM) != 0 ? LINES - 1 : (band & GRAVITY_MIDDLE) != 0 ? 2 * LINES / 3 - 1 : LINES / 3 - 1;
        int count = last - first + 1;
        if (options.model == MODEL_IN_TURN) return first + (nextLine++ % count);
        return first + random.nextInt(count);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(showNext);
        running = false;
        super.onDetachedFromWindow();
    }

    /** How items enter and move. */
    public static class Options {
        int gravity = GRAVITY_FULL;
        long interval = 1000;
        int speed;
        int wave;
        int model = MODEL_RANDOM;
        int repeat = 1;
        long animationDuration = 5000;
        boolean click = true;

        /** The band of lines: GRAVITY_TOP, GRAVITY_MIDDLE, GRAVITY_BOTTOM or a sum of them. */
        public Options setGravity(int gravity) {
            this.gravity = gravity == 0 ? GRAVITY_FULL : gravity;
            return this;
        }

        /** Milliseconds between two items entering. */
        public Options setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        /** Top speed in pixels a second (an item never crosses faster), and its random spread in percent. */
        public Options setSpeed(int speed, int wave) {
            this.speed = speed;
            this.wave = Math.max(0, Math.min(wave, 100));
            return this;
        }

        /** MODEL_RANDOM or MODEL_IN_TURN. */
        public Options setModel(int model) {
            this.model = model;
            return this;
        }

        /** How often each added list is shown; -1 for endlessly. */
        public Options setRepeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        /** The shortest time in milliseconds an item takes to cross. */
        public Options setAnimationDuration(long animationDuration) {
            this.animationDuration = animationDuration;
            return this;
        }

        /** Whether a tap on an item reaches the adapter's listener. */
        public Options setClick(boolean click) {
            this.click = click;
            return this;
        }
    }
}
