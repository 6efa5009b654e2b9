// Stand-in for the video SDK's media layer (no network, no real media): a remote user's stream,
// 640x360 when it has video.
package com.baijiayun.bjyrtcsdk.Stream;

public class RemoteStream extends AbstractStream {
    public RemoteStream(boolean hasAudio, boolean hasVideo) {
        super(hasAudio, hasVideo, 640, 360);
    }
}
