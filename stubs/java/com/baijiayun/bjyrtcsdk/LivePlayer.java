// Stand-in for the video SDK's media layer (no network, no real media): the player. It keeps the
// camera facing, the local stream, the audio route and the settings, and calls its observers back as a player does.
package com.baijiayun.bjyrtcsdk;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.bjyrtcsdk.AppRTCAudio.AppRTCAudioManager;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Common.PeerStatsReportParams;
import com.baijiayun.bjyrtcsdk.Stream.LocalStream;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LivePlayer {
    public enum CodecSupported {
        VP8,
        H264,
        VP9
    }

    private final List<LivePlayerObserver> mObservers = new CopyOnWriteArrayList<>();
    private final Object mEglBaseCtx = new Object();
    private BJYVideoEncConfig mVideoEncConfig = new BJYVideoEncConfig();
    private LocalStream mLocalStream;
    private VideoPlayer mPreview;
    private boolean mFrontCamera = true;
    private boolean mLocalMirror = false;
    private CodecSupported mVideoCodec = CodecSupported.VP8;
    private AppRTCAudioManager.AudioDevice mAudioDevice = AppRTCAudioManager.AudioDevice.SPEAKER_PHONE;

    public LivePlayer(Context context) {
    }

    public static String getVersion() {
        // A fixed string in this stub, not the version of the SDK it stands in for.
        return "1.0.0";
    }

    public static boolean isH264HwEncodeSupported() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            for (String type : info.getSupportedTypes()) {
                if (info.isEncoder() && type.equalsIgnoreCase("video/avc")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setVideoEncConfig(BJYVideoEncConfig config) {
        mVideoEncConfig = config;
    }

    public void addObserver(LivePlayerObserver observer) {
        mObservers.add(observer);
    }

    public void setEnableHWAcceleration(boolean enabled) {
    }

    public void enableNativeDebugLog(boolean enabled) {
    }

    public void setDefaultCameraFacing(Enums.CameraFacing facing) {
        mFrontCamera = facing == Enums.CameraFacing.FRONT;
    }

    /**
     * The player is ready once the main thread has run.
     */
    public void init() {
        // Readiness is only this post of ready() to the observers on the main looper: no media
        // engine starts, so under Robolectric nothing is ready until that looper runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (LivePlayerObserver observer : mObservers) {
                    observer.ready();
                }
            }
        });
    }

    public void dispose() {
        for (LivePlayerObserver observer : mObservers) {
            observer.dispose();
        }
        mObservers.clear();
        mLocalStream = null;
        mPreview = null;
    }

    public LocalStream getLocalStream() {
        return mLocalStream;
    }

    private LocalStream localStream() {
        if (mLocalStream == null) {
            mLocalStream = new LocalStream(mVideoEncConfig.width, mVideoEncConfig.height);
        }
        return mLocalStream;
    }

    public void setAudioEnabled(boolean enabled) {
        if (mLocalStream != null) {
            mLocalStream.setAudioEnabled(enabled);
        }
    }

    public void muteLocalAudio(boolean muted) {
        setAudioEnabled(!muted);
    }

    public void muteLocalVideo(boolean muted) {
        if (mLocalStream != null) {
            mLocalStream.setVideoEnabled(!muted);
        }
    }

    public AppRTCAudioManager.AudioDevice getSelectedAudioDevice() {
        return mAudioDevice;
    }

    public void setAudioDevice(AppRTCAudioManager.AudioDevice device) {
        mAudioDevice = device;
    }

    public void setAudioMuteRemoteStreamAudio(boolean muted) {
    }

    public void setVideoCodec(CodecSupported codec) {
        mVideoCodec = codec;
    }

    public CodecSupported getVideoCodec() {
        return mVideoCodec;
    }

    public void startPeerLogReport(PeerStatsReportParams params) {
    }

    public void enableLogReport(boolean enabled) {
    }

    /**
     * A session holds one publication of a user: publishing again drops the old one, and the observers are asked
     * to publish anew.
     */
    public void publish(boolean audio, boolean video, String userId, SFUSession session, AsyncTaskEvents events) {
        if (session == null || session.isQuit()) {
            events.onError();
            return;
        }
        if (session.isPublished()) {
            session.setPublished(false);
            for (LivePlayerObserver observer : mObservers) {
                observer.republish(audio, video, userId);
            }
            events.onError();
            return;
        }
        localStream().setTracks(audio, video);
        session.setPublished(true);
        events.onFinished();
    }

    public void startPreview(VideoPlayer renderer, AsyncTaskEvents events) {
        mPreview = renderer;
        localStream().updateVideoRenderer(renderer, mLocalMirror);
        events.onFinished();
        for (LivePlayerObserver observer : mObservers) {
            observer.played();
        }
    }

    public void stopPreview(AsyncTaskEvents events) {
        if (mLocalStream != null) {
            mLocalStream.updateVideoRenderer(null, false);
        }
        mPreview = null;
        events.onFinished();
    }

    public Object getEglBaseCtx() {
        return mEglBaseCtx;
    }

    public int switchCamera() {
        mFrontCamera = !mFrontCamera;
        for (LivePlayerObserver observer : mObservers) {
            observer.cameraSwitchDone(mFrontCamera);
        }
        return 0;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public void changeVideoResolutionByLevel(int width, int height, SFUSession session) {
        if (mLocalStream != null) {
            mLocalStream.setFrameSize(width, height);
        }
    }

    public void setLocalVideoMirror(boolean mirror) {
        mLocalMirror = mirror;
        if (mPreview != null) {
            mPreview.setScaleX(mirror ? -1f : 1f);
        }
    }

    /**
     * 0: as the camera gives it, 1: mirrored left to right.
     */
    public boolean setEncVideoMirrorMode(int mode) {
        // The mode is only checked here: for mode 1 nothing is mirrored, unlike the SDK, which
        // mirrors the encoded video.
        if (mode != 0 && mode != 1) {
            return false;
        }
        return true;
    }

    public void setVideoMirror(VideoPlayer player, boolean horizontalMirror, boolean verticalMirror) {
        player.setScaleX(horizontalMirror ? -1f : 1f);
        player.setScaleY(verticalMirror ? -1f : 1f);
    }
}
