package com.renrivo.manliao.mychat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The AutoPollRecyclerView that scrolls the other way: towards the start, for a strip whose
 * layout manager stacks from the end.
 */
public class AutoPollRecyclerReverseView extends AutoPollRecyclerView {

    public AutoPollRecyclerReverseView(Context context) {
        this(context, null);
    }

    public AutoPollRecyclerReverseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int step() {
        return -2;
    }
}
