// Stand-in for the video SDK's media layer (no network, no real media): the camera and microphone stream.
package com.baijiayun.bjyrtcsdk.Stream;

public class LocalStream extends AbstractStream {
    public LocalStream(int width, int height) {
        super(true, true, width, height);
    }

    public void setTracks(boolean hasAudio, boolean hasVideo) {
        mHasAudio = hasAudio;
        mHasVideo = hasVideo;
    }

    public void setFrameSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        render();
    }
}
