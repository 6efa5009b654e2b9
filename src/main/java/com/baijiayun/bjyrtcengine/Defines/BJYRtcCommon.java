/*
 * Enums shared by the engine API: the encoder mirror mode, the engine type and the preview state
 * codes.
 */
package com.baijiayun.bjyrtcengine.Defines;

public class BJYRtcCommon {
    public enum VideoEncMirrorMode {
        AUTO_MIRROR,
        HORIZONTAL_MIRROR
    }

    public enum BJYEngineType {
        BJY_ENGINE_TYPE_BJY
    }

    public enum BJYStateCode {
        BJY_PREVIEW_ACCEPTED,
        BJY_PREVIEW_AFTER_SWITCH
    }
}
