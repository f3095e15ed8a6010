package com.renrivo.manliao.mychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls itself slowly and without end (with an endless adapter such as
 * AutoPollAdapter) once start() is called, until stop() or a touch.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /** Delay between two steps, in ms. */
    private static final long TIME_AUTO_POLL = 16;
    private final AutoPollTask autoPollTask = new AutoPollTask(this);
    private boolean running;
    private boolean canRun;

    public AutoPollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The distance of one step in pixels: positive scrolls towards the end. */
    protected int step() {
        return 2;
    }

    public void start() {
        if (running) stop();
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun) start();
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private static class AutoPollTask implements Runnable {
        private final AutoPollRecyclerView view;

        AutoPollTask(AutoPollRecyclerView view) {
            this.view = view;
        }

        @Override
        public void run() {
            if (view.running) {
                view.scrollBy(view.step(), view.step());
                view.postDelayed(this, TIME_AUTO_POLL);
            }
        }
    }
}
