/*
 * Holds the state and the abstract call set of an engine adapter. Subclasses implement the media
 * calls, while the base keeps the publish and attach flags, the token and user ids, the encoder
 * mirror mode and the observer. Room options from the "webrtc_ext" map of a join pass through
 * parseWebrtcExt into one WebRTCExtParams, and release replaces that object with defaults.
 * Phone-call handling pauses and resumes the local camera through the subclass's muteLocalCamera,
 * using a private flag so that only a pause made here is undone.
 */
package com.baijiayun.bjyrtcengine;

import android.content.Context;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcsdk.BJYVideoEncConfig;

import java.util.Map;

/**
 * The calls and the state that every engine adapter shares; BJYRtcAdapter is the one adapter.
 */
public abstract class BaseAdapter {
    protected Context mContext;
    protected boolean mSelfPublished = false;
    /**
     * Read by stopOrRestartAvStream to decide whether an incoming call should pause the camera.
     */
    protected boolean isVideoAttached = false;
    protected boolean isAudioAttached = false;
    protected BJYVideoEncConfig mVideoEncConfig;
    protected String mToken = "";
    protected String mLocalUserId = "";
    protected String mUserNumber = "";
    protected WebRTCExtParams mWebRTCExtParams = new WebRTCExtParams();
    protected BJYRtcEventObserver mRtcEventObserver;
    protected BJYRtcCommon.VideoEncMirrorMode mVideoEncMirrorMode = BJYRtcCommon.VideoEncMirrorMode.AUTO_MIRROR;
    /**
     * Set only when stopOrRestartAvStream itself muted the camera, so the end of a call turns the
     * camera back on only if the call turned it off.
     */
    private boolean mVideoPausedByCall = false;

    /**
     * Options read from "webrtc_ext" of the room info.
     */
    protected static class WebRTCExtParams {
        /**
         * Zero and false stand when a key is absent; parseWebrtcExt overwrites a field only for a
         * key present in the map.
         */
        int videoKeyframeInterval = 0;
        boolean enableAutoSwitch = false;
        int autoSwitchThreshold = 0;
    }

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public BJYRtcCommon.VideoEncMirrorMode getEncVideoMirrorMode() {
        return mVideoEncMirrorMode;
    }

    /**
     * Each key is read only when present, so a missing key keeps whatever the object already held.
     * Values go through toString, so a number 30 and the text "30" both give 30, and "true" in any
     * letter case gives true while any other text gives false. A value that is not integer text
     * makes Integer.parseInt throw NumberFormatException after the earlier keys have already been
     * applied.
     */
    protected void parseWebrtcExt(Map<String, Object> webrtcExt) {
        Object value = webrtcExt.get("video_keyframe_interval");
        if (value != null) {
            mWebRTCExtParams.videoKeyframeInterval = Integer.parseInt(value.toString());
        }
        value = webrtcExt.get("enable_auto_switch");
        if (value != null) {
            mWebRTCExtParams.enableAutoSwitch = Boolean.parseBoolean(value.toString());
        }
        value = webrtcExt.get("auto_switch_threshold");
        if (value != null) {
            mWebRTCExtParams.autoSwitchThreshold = Integer.parseInt(value.toString());
        }
    }

    /**
     * Frees what the base holds: the room options of the last join.
     */
    protected void release() {
        // A fresh object, rather than resetting each field, puts every option back to its default
        // at once.
        mWebRTCExtParams = new WebRTCExtParams();
    }

    /**
     * During a phone call the local camera is paused if it was sending, and turned back on after the call.
     */
    protected void stopOrRestartAvStream(boolean stop, String userId) {
        // Only a camera that is sending gets paused; if video is not attached the flag stays false
        // and the later restart call does nothing.
        if (stop && isVideoAttached) {
            mVideoPausedByCall = true;
            muteLocalCamera(true);
        } else if (!stop && mVideoPausedByCall) {
            mVideoPausedByCall = false;
            muteLocalCamera(false);
        }
    }

    public abstract boolean initEngine(Map<String, Object> params);
    public abstract void setRtcEngineObserver(BJYRtcEventObserver observer);
    public abstract void phoneStateChanged(boolean isPhoneCallIn);
    public abstract void setRtcLagConfigs(int lagNumber, int nlossProtectnum, int lagInByte, int nlossProtectInByte);
    public abstract String getSdkVersion();
    public abstract void dispose();
    public abstract boolean isH264VideoCodecSupported();
    public abstract boolean doTest();
    public abstract String getMediaServers();
    public abstract boolean switchMediaServer(String name);
    public abstract int joinRoom(Map<String, Object> roomInfo);
    public abstract boolean isPublished();
    public abstract void publish(boolean pubAudio, boolean pubVideo);
    public abstract void unpublish();
    public abstract boolean getRemoteStreamStatus(String userId, int type);
    public abstract void subscribe(String userId, boolean hasAudio, boolean hasVideo, int type);
    public abstract void unsubscribe(String userId, int type);
    public abstract void play(String userId, BJYRtcEngine.BJYVideoCanvas canvas, int type);
    public abstract int muteLocalMic(boolean bMuted);
    /**
     * Also called by stopOrRestartAvStream, which ignores the returned int.
     */
    public abstract int muteLocalCamera(boolean bMuted);
    public abstract int enableSpeakerphone(boolean bEnable);
    public abstract int switchCamera();
    public abstract void startPreview(BJYRtcEngine.BJYVideoCanvas canvas);
    public abstract void stopPreview();
    public abstract BJYRtcEngine.BJYVideoCanvas createVideoCanvas(boolean useSurfaceView);
    public abstract void muteRemoteAudio(String userId, boolean muted, int type);
    public abstract void muteRemoteVideo(String userId, boolean muted, int type);
    public abstract void unmuteRemoteVideo(String userId, BJYRtcEngine.BJYVideoCanvas canvas, int type);
    public abstract void muteAllRemoteAudio(boolean muted);
    public abstract void muteAllRemoteVideo(boolean muted);
    public abstract void changeVideoResolutionByLevel(int level);
    public abstract void changeVideoResolutionByLevel(int width, int height);
    public abstract void saveScreenshot(String userId, int type);
    public abstract boolean isVideoAttached();
    public abstract boolean isAudioAttached();
    public abstract void enableLogReport(boolean enabled);
    public abstract void setLocalVideoMirror(boolean mirror);
    public abstract void setEncVideoMirrorMode(BJYRtcCommon.VideoEncMirrorMode mode);
    public abstract int enableDualStreamMode(boolean enabled);
    public abstract boolean isFrontCamera();
}
