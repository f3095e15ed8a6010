package com.renrivo.manliao.mychat.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The standard player with its controls, for the video messages of the chat.
 */
public class JZ extends JZVideoPlayerStandard {

    public JZ(Context context) {
        super(context);
    }

    public JZ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
