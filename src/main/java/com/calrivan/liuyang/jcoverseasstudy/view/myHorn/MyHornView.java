package com.calrivan.liuyang.jcoverseasstudy.view.myHorn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horn button that plays one audio clip from its URL; it is drawn in another colour while the clip
 * plays.
 */
public class MyHornView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MediaPlayer player;

    public MyHornView(Context context) {
        super(context);
    }

    public MyHornView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays the clip at url; key names the clip (the word, or its sentence with a "J" before it).
     */
    public void Play(String url, String key, Context context) {
        onStop();
        player = new MediaPlayer();
        invalidate();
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
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(player != null ? Color.parseColor("#FF7043") : Color.parseColor("#7EAEDC"));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(r);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("♪", getWidth() / 2f, getHeight() / 2f + r / 3, paint);
    }
}
