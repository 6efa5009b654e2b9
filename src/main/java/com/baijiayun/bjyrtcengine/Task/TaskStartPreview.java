/*
 * Queue task that starts the local preview on the held canvas through doStartPreview; the adapter
 * fires the TaskEvents that end the task.
 */
package com.baijiayun.bjyrtcengine.Task;

import com.baijiayun.bjyrtcengine.BJYRtcAdapter;
import com.baijiayun.bjyrtcengine.BJYRtcEngine;

public class TaskStartPreview extends ApiTask {
    private final BJYRtcEngine.BJYVideoCanvas mCanvas;

    public TaskStartPreview(BJYRtcEngine.BJYVideoCanvas canvas, BJYRtcAdapter adapter) {
        super(adapter);
        mCanvas = canvas;
    }

    @Override
    protected void run(TaskEvents events) {
        mAdapter.doStartPreview(mCanvas, events);
    }
}
