/*
 * Queue task that withdraws the local publication through doUnpublishTask, which ends it via
 * TaskEvents.
 */
package com.baijiayun.bjyrtcengine.Task;

import com.baijiayun.bjyrtcengine.BJYRtcAdapter;

public class TaskUnpublish extends ApiTask {
    public TaskUnpublish(BJYRtcAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void run(TaskEvents events) {
        mAdapter.doUnpublishTask(events);
    }
}
