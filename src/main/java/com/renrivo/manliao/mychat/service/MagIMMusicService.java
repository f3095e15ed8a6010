/*
 * Keeps at most one MediaPlayer for the life of the service. It is created and prepared only when
 * none exists, the prepared callback starts it, and completion or a setup error calls stopSelf,
 * after which onDestroy releases it. Because the field stays set until destroy, a start that
 * arrives after the sound ends is also ignored.
 */
package com.renrivo.manliao.mychat.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

/**
 * Plays the notification sound (assets/lingsheng.mp3) once for a new IM message; VideoService
 * starts it. A start while the sound plays is ignored; the service stops itself when it is done.
 */
public class MagIMMusicService extends Service {
    private static final String TAG = "MagIMMusicService";
    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mediaPlayer == null) play();
        // Not sticky: if the system kills the service, it is not recreated just to replay the
        // sound.
        return START_NOT_STICKY;
    }

    private void play() {
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor fd = getAssets().openFd("lingsheng.mp3");
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // Closing the asset descriptor once setDataSource returns is allowed, because the
            // player keeps its own hold on the data.
            fd.close();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopSelf();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play the notification sound", e);
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
