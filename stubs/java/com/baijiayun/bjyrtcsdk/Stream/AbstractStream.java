// Stand-in for the video SDK's media layer (no network, no real media): a stream's tracks,
// their on/off state, its renderer and its screenshot.
package com.baijiayun.bjyrtcsdk.Stream;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.bjyrtcsdk.VideoPlayer;

public abstract class AbstractStream {
    public interface CaptureCallback {
        void onCapture(Bitmap bitmap);
    }

    protected boolean mHasAudio;
    protected boolean mHasVideo;
    protected boolean mAudioEnabled = true;
    protected boolean mVideoEnabled = true;
    private boolean mSavedAudioEnabled = true;
    protected int mWidth;
    protected int mHeight;
    private VideoPlayer mRenderer;

    protected AbstractStream(boolean hasAudio, boolean hasVideo, int width, int height) {
        mHasAudio = hasAudio;
        mHasVideo = hasVideo;
        mWidth = width;
        mHeight = height;
    }

    public boolean hasAudio() {
        return mHasAudio && mAudioEnabled;
    }

    public boolean hasVideo() {
        return mHasVideo && mVideoEnabled;
    }

    public void setAudioEnabled(boolean enabled) {
        mAudioEnabled = enabled;
    }

    public void setVideoEnabled(boolean enabled) {
        mVideoEnabled = enabled;
        render();
    }

    public void updateAudioEnabledState() {
        mSavedAudioEnabled = mAudioEnabled;
    }

    public void revertAudioEnableState() {
        mAudioEnabled = mSavedAudioEnabled;
    }

    public void updateVideoRenderer(VideoPlayer renderer, boolean mirror) {
        if (mRenderer != null && mRenderer != renderer) {
            mRenderer.clearFrame();
        }
        mRenderer = renderer;
        if (renderer != null) {
            renderer.setScaleX(mirror ? -1f : 1f);
            render();
        }
    }

    protected void render() {
        if (mRenderer != null && hasVideo()) {
            mRenderer.renderFrame(mWidth, mHeight);
        }
    }

    /**
     * The next frame, a twentieth of the stream's size, comes to the callback on the main thread.
     */
    public void saveScreenshot(final CaptureCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A plain dark-gray fill a twentieth of the stream's size, at least 1x1, not a
                // picture of the video as the SDK's screenshot gives.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mWidth / 20), Math.max(1, mHeight / 20),
                        Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.DKGRAY);
                callback.onCapture(bitmap);
            }
        });
    }
}
