// Stand-in for the video SDK's media layer (no network, no real media): a video size.
package com.baijiayun.bjyrtcsdk;

public class VideoBaseProps {
    public static class VideoResolution {
        public final int width;
        public final int height;

        public VideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
