// Stand-in for the video SDK's media layer (no network, no real media): one session with a media
// server. It keeps its publish state, its subscriptions and the media servers listed by area; a subscription
// hands a new remote stream to the session's event handler.
package com.baijiayun.bjyrtcsdk;

import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class SFUSession {
    private final String mUserId;
    private final SFUSessionEvents mEvents;
    private final String mMediaServers;
    private final Set<String> mSubscribers = new LinkedHashSet<>();
    private final Map<String, VideoPlayer> mAutoPlay = new HashMap<>();
    private boolean mPublished = false;
    private boolean mQuit = false;

    SFUSession(String userId, SFUSessionEvents events, String mediaServers) {
        mUserId = userId;
        mEvents = events;
        mMediaServers = mediaServers;
    }

    public boolean isPublished() {
        return mPublished;
    }

    void setPublished(boolean published) {
        mPublished = published;
    }

    boolean isQuit() {
        return mQuit;
    }

    /**
     * Leaves the media server: the publication and the subscriptions end, and nothing can be published any more.
     */
    public void sendQuitMessage() {
        mQuit = true;
        mPublished = false;
        for (String userId : new ArrayList<>(mSubscribers)) {
            unsubscribe(userId);
        }
    }

    /**
     * JSON object: area name to the array of its server names.
     */
    public String getmMediaServersAddress() {
        return mMediaServers;
    }

    public void unpublish(AsyncTaskEvents events) {
        mPublished = false;
        events.onFinished();
    }

    public int getSubscribersSize() {
        return mSubscribers.size();
    }

    public void subscribe(String userId, boolean hasAudio, boolean hasVideo) {
        mSubscribers.add(userId);
        RemoteStream stream = new RemoteStream(hasAudio, hasVideo);
        mEvents.onRemoteStreamAdded(userId, stream);
        VideoPlayer player = mAutoPlay.get(userId);
        if (player != null) {
            stream.updateVideoRenderer(player, false);
        }
    }

    public void unsubscribe(String userId) {
        if (mSubscribers.remove(userId)) {
            mEvents.onRemoteStreamRemoved(userId);
        }
    }

    public void setAutoPlayConfig(String userId, VideoPlayer player) {
        mAutoPlay.put(userId, player);
    }

    public boolean isContainsUser(String userId) {
        return mUserId.equals(userId) || mSubscribers.contains(userId);
    }
}
