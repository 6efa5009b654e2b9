/*
 * Forwards the media layer's session events for one session type. Stream additions and removals go
 * to the adapter's updateBJYRemoteStream, tagged with that type, and errors go to the observer as
 * DYNAMIC_ERROR. Every event is dropped while the adapter is disposing. The local user id must be
 * set before streams arrive, otherwise the user's own stream is passed on as a remote one.
 */
package com.baijiayun.bjyrtcengine.EventHandler;

import com.baijiayun.bjyrtcengine.BJYRtcAdapter;
import com.baijiayun.bjyrtcengine.BJYRtcEventObserver;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.SFUSessionEvents;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;

/**
 * Takes the events of one session type to the adapter and the observer.
 */
public class BJYRtcSDKEventHandler implements SFUSessionEvents {
    private final BJYRtcAdapter mAdapter;
    private final Enums.BJYSessionType mSessionType;
    private String mLocalUserId = "";
    private BJYRtcEventObserver mRtcEventObserver;

    public BJYRtcSDKEventHandler(BJYRtcAdapter adapter, Enums.BJYSessionType sessionType) {
        mAdapter = adapter;
        mSessionType = sessionType;
    }

    public void setLocalUserId(String userId) {
        mLocalUserId = userId;
    }

    public void setRtcEngineObserver(BJYRtcEventObserver observer) {
        mRtcEventObserver = observer;
    }

    @Override
    public void onRemoteStreamAdded(String userId, RemoteStream stream) {
        // The user's own publication is not a remote stream.
        if (!mAdapter.isDisposing() && !userId.equals(mLocalUserId)) {
            mAdapter.updateBJYRemoteStream(userId, stream, mSessionType);
        }
    }

    @Override
    public void onRemoteStreamRemoved(String userId) {
        if (!mAdapter.isDisposing()) {
            // A null stream tells the adapter that this user's stream of this session type is
            // gone.
            mAdapter.updateBJYRemoteStream(userId, null, mSessionType);
        }
    }

    public void error(Errors errors) {
        // With no observer there is no one to tell, so the shared error is left untouched.
        if (mAdapter.isDisposing() || mRtcEventObserver == null) {
            return;
        }
        // The shared constant takes the media layer's num, message and remoteNum as its code,
        // description and server code before it is handed over.
        BJYRtcErrors error = BJYRtcErrors.DYNAMIC_ERROR;
        error.setErrCode(errors.num);
        error.setErrDescription(errors.message);
        error.setServerErrCode(errors.remoteNum);
        mRtcEventObserver.onOccurError(error);
    }
}
