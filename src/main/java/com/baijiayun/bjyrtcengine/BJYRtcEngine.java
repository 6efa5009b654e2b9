package com.baijiayun.bjyrtcengine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcsdk.VideoPlayer;

public class BJYRtcEngine {

    /**
     * Where one video is drawn: the render view inside a root layout that the caller adds to its screen.
     */
    public static class BJYVideoCanvas {
        public VideoPlayer mRenderView;
        public ViewGroup mCanvas;
        private int mSessionType = 0;

        public BJYVideoCanvas(Context context, boolean useSurfaceView, BJYRtcCommon.BJYEngineType engineType) {
            // The media layer draws on one kind of view only, so useSurfaceView changes nothing.
            mRenderView = new VideoPlayer(context);
        }

        public void setSessionType(int sessionType) {
            mSessionType = sessionType;
        }

        public int getSessionType() {
            return mSessionType;
        }

        public View getRenderView() {
            return mRenderView;
        }

        public void dispose() {
            if (mCanvas != null) {
                mCanvas.removeView(mRenderView);
            }
        }
    }
}
