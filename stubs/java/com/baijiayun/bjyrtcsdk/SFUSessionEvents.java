// Stand-in for the video SDK's media layer (no network, no real media): what a session reports about remote streams.
package com.baijiayun.bjyrtcsdk;

import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;

public interface SFUSessionEvents {
    void onRemoteStreamAdded(String userId, RemoteStream stream);

    void onRemoteStreamRemoved(String userId);
}
