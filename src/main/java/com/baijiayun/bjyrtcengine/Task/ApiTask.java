package com.baijiayun.bjyrtcengine.Task;

import com.baijiayun.bjyrtcengine.BJYRtcAdapter;

/**
 * A call of the adapter that runs in the task queue; it is over when it fires its TaskEvents.
 */
public abstract class ApiTask {
    protected final BJYRtcAdapter mAdapter;

    protected ApiTask(BJYRtcAdapter adapter) {
        mAdapter = adapter;
    }

    protected abstract void run(TaskEvents events);
}
