/*
 * A started service that plays one raw sound per start. The resource id comes from the "musicId"
 * extra, any sound still playing is released first, and the service stops itself once playback
 * ends or no player could be made.
 */
package com.calrivan.liuyang.jcoverseasstudy;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the raw sound whose id comes in the "musicId" extra, then stops itself.
 */
public class VideoService extends Service {
    private MediaPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new start replaces the old player rather than playing over it.
        release();
        // A null intent leaves no player, and so does a null returned by MediaPlayer.create.
        player = intent == null ? null : MediaPlayer.create(this, intent.getIntExtra("musicId", 0));
        if (player == null) {
            stopSelf(startId);
        } else {
            // Stopping by startId ends the service only if no later start has come in since.
            player.setOnCompletionListener(mp -> stopSelf(startId));
            player.start();
        }
        // The service is not restarted after its process is killed.
        return START_NOT_STICKY;
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
