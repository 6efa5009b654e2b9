// Stand-in for the video SDK's media layer (no network, no real media): its error codes.
package com.baijiayun.bjyrtcsdk.Common;

public enum Errors {
    E20004(20004, "The published stream was dropped: publish again", 0),
    E20006(20006, "No decoder left for one more stream", 0);

    public final int num;
    public final String message;
    public final int remoteNum;

    Errors(int num, String message, int remoteNum) {
        this.num = num;
        this.message = message;
        this.remoteNum = remoteNum;
    }
}
