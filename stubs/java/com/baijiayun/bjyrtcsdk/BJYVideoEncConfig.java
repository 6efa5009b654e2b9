// Stand-in for the video SDK's media layer (no network, no real media): the encoder's video size, one of five.
package com.baijiayun.bjyrtcsdk;

public class BJYVideoEncConfig {
    private static final int[][] SIZES = {{320, 180}, {640, 360}, {960, 540}, {1280, 720}, {1920, 1080}};
    public int width = 640;
    public int height = 360;

    public boolean selectVideoByResolution(int videoWidth, int videoHeight) {
        for (int[] size : SIZES) {
            if (size[0] == videoWidth && size[1] == videoHeight) {
                width = videoWidth;
                height = videoHeight;
                return true;
            }
        }
        return false;
    }
}
