/*
 * Queue task that publishes local audio and/or video through doPublishTask, which receives the
 * TaskEvents and so decides when the queue moves on.
 */
package com.baijiayun.bjyrtcengine.Task;

import com.baijiayun.bjyrtcengine.BJYRtcAdapter;

public class TaskPublish extends ApiTask {
    private final boolean mPubAudio;
    private final boolean mPubVideo;

    public TaskPublish(boolean pubAudio, boolean pubVideo, BJYRtcAdapter adapter) {
        super(adapter);
        mPubAudio = pubAudio;
        mPubVideo = pubVideo;
    }

    @Override
    protected void run(TaskEvents events) {
        mAdapter.doPublishTask(mPubAudio, mPubVideo, events);
    }
}
