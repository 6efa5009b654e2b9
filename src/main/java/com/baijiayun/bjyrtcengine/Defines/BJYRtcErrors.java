/*
 * Error values reported to the observer, each carrying a code, a description and a server code
 * that starts at 0.
 */
package com.baijiayun.bjyrtcengine.Defines;

/**
 * Errors handed to the observer. DYNAMIC_ERROR takes the code and text of an error of the media layer.
 */
public enum BJYRtcErrors {
    INVALID_PARAMS(1, "Invalid parameters"),
    NULL_OBJECTS(2, "The object is not ready: join the room, or subscribe to the stream, first"),
    NOT_FOUND_TOKEN(3, "No token or user id in the room info"),
    DYNAMIC_ERROR(0, "");

    private int mErrCode;
    private String mErrDescription;
    /**
     * Stays 0 for the fixed errors unless a setter changes it; only DYNAMIC_ERROR gets it filled
     * from the media layer.
     */
    private int mServerErrCode = 0;

    BJYRtcErrors(int errCode, String errDescription) {
        mErrCode = errCode;
        mErrDescription = errDescription;
    }

    public int getErrCode() {
        return mErrCode;
    }

    /**
     * Enum constants are single shared instances, so a setter changes the value for every holder.
     * BJYRtcSDKEventHandler rewrites DYNAMIC_ERROR before each report, so an observer that keeps
     * the object sees the fields of the latest error.
     */
    public void setErrCode(int errCode) {
        mErrCode = errCode;
    }

    public String getErrDescription() {
        return mErrDescription;
    }

    public void setErrDescription(String errDescription) {
        mErrDescription = errDescription;
    }

    public int getServerErrCode() {
        return mServerErrCode;
    }

    public void setServerErrCode(int serverErrCode) {
        mServerErrCode = serverErrCode;
    }
}
