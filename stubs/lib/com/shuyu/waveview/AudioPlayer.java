// Stand-in for the waveview audio library (not served here): the members this app calls.
package com.shuyu.waveview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

/**
 * Plays audio from a URL or path with MediaPlayer and reports progress to the given Handler:
 * HANDLER_PREPARED (arg1 = duration in ms), HANDLER_COMPLETE, or HANDLER_ERROR.
 */
public class AudioPlayer {

    private static final int HANDLER_PREPARED = 1;
    private static final int HANDLER_COMPLETE = 2;
    private static final int HANDLER_ERROR = 3;

    private final Context context;
    private final Handler handler;
    private MediaPlayer mediaPlayer;

    public AudioPlayer(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Starts playing the URL once prepared; a sound already playing is stopped first. */
    public void playUrl(String url) {
        release();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    send(HANDLER_PREPARED, mp.getDuration());
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    send(HANDLER_COMPLETE, 0);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    send(HANDLER_ERROR, what);
                    return true;
                }
            });
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            release();
            send(HANDLER_ERROR, 0);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void send(int what, int arg1) {
        if (handler != null) handler.obtainMessage(what, arg1, 0).sendToTarget();
    }
}
