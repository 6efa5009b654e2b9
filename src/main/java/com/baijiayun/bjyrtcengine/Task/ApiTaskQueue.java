package com.baijiayun.bjyrtcengine.Task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * Runs the adapter's tasks on the main thread in the order they were added, one at a time: the next task starts
 * only when the running one has fired onFinished or onError.
 */
public class ApiTaskQueue {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<ApiTask> mTasks = new ArrayDeque<>();
    private ApiTask mRunningTask;
    private boolean mStarted = false;
    private boolean mStopped = false;

    public synchronized void start() {
        if (!mStopped) {
            mStarted = true;
            runNext();
        }
    }

    /**
     * Drops the tasks not yet run; no task is taken after this.
     */
    public synchronized void stop() {
        mStopped = true;
        mTasks.clear();
        mRunningTask = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    public synchronized void addTask(ApiTask task) {
        if (!mStopped) {
            mTasks.add(task);
            runNext();
        }
    }

    /**
     * Whether a task of the class with this simple name is waiting or running.
     */
    public synchronized boolean containsTask(String taskName) {
        if (mRunningTask != null && mRunningTask.getClass().getSimpleName().equals(taskName)) {
            return true;
        }
        for (ApiTask task : mTasks) {
            if (task.getClass().getSimpleName().equals(taskName)) {
                return true;
            }
        }
        return false;
    }

    private void runNext() {
        if (!mStarted || mRunningTask != null || mTasks.isEmpty()) {
            return;
        }
        final ApiTask task = mTasks.poll();
        mRunningTask = task;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                TaskEvents events = new TaskEvents() {
                    @Override
                    public void onFinished() {
                        finish(task);
                    }

                    @Override
                    public void onError() {
                        finish(task);
                    }
                };
                task.run(events);
            }
        });
    }

    private synchronized void finish(ApiTask task) {
        if (mRunningTask == task) {
            mRunningTask = null;
            runNext();
        }
    }
}
