/*
 * Player for a small feed tile. When playback is prepared it mutes both channels, and when a clip
 * ends it starts again, so the tile loops silently. Its visibility override keeps every control
 * hidden except the thumbnail, so the tile shows only the video or its cover. The delayed control
 * hiding runs only outside the normal, error and auto-complete states, and it also hides the start
 * button.
 */
package com.renrivo.manliao.mychat.vidospage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

public class JZVideoPlayerVideoitem extends JZVideoPlayerStandard {


    public JZVideoPlayerVideoitem(Context context) {
        super(context);
    }

    public JZVideoPlayerVideoitem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onPrepared() {
        super.onPrepared();
        // Volume 0 on both channels mutes the tile, where the full-page player uses 1.
        JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Calling startVideo after completion restarts the same clip, which keeps the tile
        // looping.
        startVideo();
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        // The start button and loading indicator are hidden too, unlike JZVideoPlayerVideoPage,
        // which passes them through.
        super.setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE, thumbImg, View.GONE, View.GONE);
    }
    @Override
    public void dissmissControlView() {
        if (currentState != CURRENT_STATE_NORMAL
                && currentState != CURRENT_STATE_ERROR
                && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            // Posted so the visibility changes run on the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    bottomContainer.setVisibility(View.INVISIBLE);
                    topContainer.setVisibility(View.INVISIBLE);
                    startButton.setVisibility(View.INVISIBLE);
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
    }


}
