// Stand-in for the UI kit's AudioPlayer: plays one voice record at a time with MediaPlayer.
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

public class AudioPlayer {
    public interface AudioPlayCallback {
        void playComplete();
    }

    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaPlayer player;
    private AudioPlayCallback callback;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** True from playRecord until the record ends, fails or is stopped. */
    public boolean isPlayingRecord() {
        return player != null;
    }

    /** Plays a file path or URL; callback.playComplete() runs when it ends, fails or is stopped. */
    public void playRecord(String path, AudioPlayCallback cb) {
        stopPlayRecord();
        callback = cb;
        MediaPlayer p = new MediaPlayer();
        player = p;
        try {
            p.setDataSource(path);
            p.setOnPreparedListener(MediaPlayer::start);
            p.setOnCompletionListener(mp -> finish(mp));
            p.setOnErrorListener((mp, what, extra) -> {
                finish(mp);
                return true;
            });
            p.prepareAsync();
        } catch (Exception e) {
            finish(p);
        }
    }

    public void stopPlayRecord() {
        if (player != null) finish(player);
    }

    private void finish(MediaPlayer p) {
        if (p != player) return;
        player = null;
        try {
            p.stop();
        } catch (RuntimeException ignored) {
        }
        p.release();
        AudioPlayCallback c = callback;
        callback = null;
        if (c != null) c.playComplete();
    }
}
