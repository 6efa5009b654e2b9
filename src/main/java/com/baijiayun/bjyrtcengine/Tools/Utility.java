package com.baijiayun.bjyrtcengine.Tools;

import com.baijiayun.bjyrtcsdk.VideoBaseProps;

public class Utility {
    // Levels 1 to 5; a level below or above takes the nearest one.
    private static final int[][] LEVEL_SIZES = {{320, 180}, {640, 360}, {960, 540}, {1280, 720}, {1920, 1080}};

    public static VideoBaseProps.VideoResolution getVideoResolutionByLevel(int level) {
        int[] size = LEVEL_SIZES[Math.max(1, Math.min(LEVEL_SIZES.length, level)) - 1];
        return new VideoBaseProps.VideoResolution(size[0], size[1]);
    }
}
