/*
 * Queue task that stops the local preview through doStopPreview, which ends the task via
 * TaskEvents.
 */
package com.baijiayun.bjyrtcengine.Task;

import com.baijiayun.bjyrtcengine.BJYRtcAdapter;

public class TaskStopPreview extends ApiTask {
    public TaskStopPreview(BJYRtcAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void run(TaskEvents events) {
        mAdapter.doStopPreview(events);
    }
}
