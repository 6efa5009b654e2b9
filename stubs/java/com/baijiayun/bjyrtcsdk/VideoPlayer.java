// Stand-in for the video SDK's media layer (no network, no real media): the view a video is drawn on. A
// stream "draws" a frame by telling its size; the view reports the first frame and each new size.
package com.baijiayun.bjyrtcsdk;

import android.content.Context;
import android.view.SurfaceView;

import com.baijiayun.RendererCommon;

public class VideoPlayer extends SurfaceView {
    private RendererCommon.RendererEvents mEvents;
    private boolean mFirstFrameRendered = false;
    private int mFrameWidth = 0;
    private int mFrameHeight = 0;

    public VideoPlayer(Context context) {
        super(context);
    }

    public void init(Object sharedContext, RendererCommon.RendererEvents events) {
        mEvents = events;
    }

    public void renderFrame(int width, int height) {
        if (mEvents == null) {
            return;
        }
        if (!mFirstFrameRendered) {
            mFirstFrameRendered = true;
            mEvents.onFirstFrameRendered();
        }
        if (width != mFrameWidth || height != mFrameHeight) {
            mFrameWidth = width;
            mFrameHeight = height;
            mEvents.onFrameResolutionChanged(width, height, 0);
        }
    }

    public void clearFrame() {
        mFirstFrameRendered = false;
        mFrameWidth = 0;
        mFrameHeight = 0;
    }
}
