package com.baijiayun.bjyrtcengine.Task;

/**
 * How a running task tells the queue that it is over.
 */
public interface TaskEvents {
    void onFinished();

    void onError();
}
