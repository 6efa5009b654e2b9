package com.calrivan.liuyang.jcoverseasstudy.view.myHorn;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horn button that plays one audio clip from its URL; it is marked activated (another colour) while
 * the clip plays.
 */
public class MyHornView extends View {
    private MediaPlayer player;

    public MyHornView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays the clip at url; key names the clip (the word, or its sentence with a "J" before it).
     */
    public void Play(String url, String key, Context context) {
        onStop();
        player = new MediaPlayer();
        setActivated(true);
        try {
            player.setDataSource(context, Uri.parse(url));
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> onStop());
            player.setOnErrorListener((mp, what, extra) -> {
                onStop();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            onStop();
        }
    }

    public void onStop() {
        if (player != null) {
            player.release();
            player = null;
        }
        setActivated(false);
    }
}
