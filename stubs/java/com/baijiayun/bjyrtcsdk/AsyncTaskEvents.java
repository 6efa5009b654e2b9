// Stand-in for the video SDK's media layer (no network, no real media): the end of an asynchronous call.
package com.baijiayun.bjyrtcsdk;

public interface AsyncTaskEvents {
    void onFinished();

    void onError();
}
