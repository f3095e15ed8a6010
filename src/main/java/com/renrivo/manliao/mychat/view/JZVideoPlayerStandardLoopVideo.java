package com.renrivo.manliao.mychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * A player that starts again when its video ends and shows no controls (the host's video behind
 * an incoming call).
 */
public class JZVideoPlayerStandardLoopVideo extends JZVideoPlayerStandard {

    public JZVideoPlayerStandardLoopVideo(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardLoopVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        startVideo();
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE, thumbImg, View.GONE, View.GONE);
    }
}
