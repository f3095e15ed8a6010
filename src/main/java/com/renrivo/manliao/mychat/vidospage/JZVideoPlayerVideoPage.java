/*
 * Player for a full-page feed entry. When playback is prepared it sets volume fully up, and when a
 * clip ends it starts again, so the page loops. Its visibility override forces the top bar, bottom
 * bar, bottom progress and retry layout hidden in every state, and passes only the start button,
 * loading indicator and thumbnail through. The delayed control hiding runs only outside the
 * normal, error and auto-complete states, and it also hides the start button.
 */
package com.renrivo.manliao.mychat.vidospage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

public class JZVideoPlayerVideoPage extends JZVideoPlayerStandard {


    public JZVideoPlayerVideoPage(Context context) {
        super(context);
    }

    public JZVideoPlayerVideoPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onPrepared() {
        super.onPrepared();
        // Both channels at 1 is full volume, where JZVideoPlayerVideoitem uses 0 for a muted tile.
        JZMediaManager.instance().jzMediaInterface.setVolume(1f, 1f);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Restarting here makes the clip loop. VideoPageActivity also calls this method directly
        // to begin playback of a page.
        startVideo();
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(View.GONE, View.GONE, startBtn, loadingPro, thumbImg, View.GONE, View.GONE);
    }
    @Override
    public void dissmissControlView() {
        // In normal, error or auto-complete state the controls are left as they are.
        if (currentState != CURRENT_STATE_NORMAL
                && currentState != CURRENT_STATE_ERROR
                && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            // Posted to the view's queue so the visibility changes run on the UI thread.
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
