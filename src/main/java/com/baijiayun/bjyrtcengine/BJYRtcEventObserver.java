package com.baijiayun.bjyrtcengine;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;

/**
 * Events of the engine; the caller overrides the ones it needs.
 */
public abstract class BJYRtcEventObserver {
    public void onEngineReady() {
    }

    public void onOccurError(BJYRtcErrors error) {
    }

    public void onDisconnected(int code, String reason) {
    }

    public void onFirstFrameAvailable(String userId, int sessionType) {
    }

    public void onVideoResolution(int level, String userId) {
    }

    public void onFrameResolutionChanged(int width, int height, int rotation, int sessionType, String userId) {
    }

    public void onScreenshotReady(String userId, String path) {
    }

    /** After a camera switch: whether the front camera is now in use. */
    public void onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode state, boolean isFrontCamera) {
    }

    /** When the preview has started. */
    public void onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode state, int value) {
    }
}
