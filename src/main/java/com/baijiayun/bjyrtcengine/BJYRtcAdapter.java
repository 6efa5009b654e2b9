/*
 * Adapts the engine's public API onto the LivePlayer/SFUSession layer: initEngine builds the
 * player, per-token event handlers, a screenshot thread and the task queue, and joinRoom then
 * builds a JRPCRouter whose session group is keyed by token name. Publish, unpublish and preview
 * requests are queued on ApiTaskQueue, which later calls back into the matching do…Task methods,
 * so those operations run one at a time in request order. Remote streams and video canvases are
 * tracked in maps keyed by "userId_sessionType" and by canvas, and renderer and LivePlayer
 * callbacks are relayed to the BJYRtcEventObserver. dispose tears down sessions, queue, screenshot
 * thread, canvases and player in that order.
 */
package com.baijiayun.bjyrtcengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.LinearLayout;

import com.baijiayun.RendererCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;
import com.baijiayun.bjyrtcengine.EventHandler.BJYRtcSDKEventHandler;
import com.baijiayun.bjyrtcengine.Task.ApiTaskQueue;
import com.baijiayun.bjyrtcengine.Task.TaskEvents;
import com.baijiayun.bjyrtcengine.Task.TaskPublish;
import com.baijiayun.bjyrtcengine.Task.TaskStartPreview;
import com.baijiayun.bjyrtcengine.Task.TaskStopPreview;
import com.baijiayun.bjyrtcengine.Task.TaskUnpublish;
import com.baijiayun.bjyrtcengine.Tools.DeviceInfoHelper;
import com.baijiayun.bjyrtcengine.Tools.Utility;
import com.baijiayun.bjyrtcsdk.AppRTCAudio.AppRTCAudioManager;
import com.baijiayun.bjyrtcsdk.AsyncTaskEvents;
import com.baijiayun.bjyrtcsdk.BJYVideoEncConfig;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Common.PeerStatsReportParams;
import com.baijiayun.bjyrtcsdk.JRPCRouter;
import com.baijiayun.bjyrtcsdk.LivePlayer;
import com.baijiayun.bjyrtcsdk.LivePlayerObserver;
import com.baijiayun.bjyrtcsdk.SFUSession;
import com.baijiayun.bjyrtcsdk.SFUSessionOptions;
import com.baijiayun.bjyrtcsdk.Stream.AbstractStream;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;
import com.baijiayun.bjyrtcsdk.Util.LogUtil;
import com.baijiayun.bjyrtcsdk.VideoBaseProps;
import com.baijiayun.bjyrtcsdk.VideoPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("all")
public class BJYRtcAdapter extends BaseAdapter {
    private static final String TAG = "bjyrtc-BJYRtcAdapter";

    /**
     * Connection timeout in milliseconds (3 × 1000 = 3000) handed to the router's initSessionGroup
     * during joinRoom.
     */
    private static final int mConnTimeout = 3 * 1000;
    /**
     * Created fresh on each joinRoom and released by closeSessions; the session group it produces
     * becomes mSFUSessionGroup.
     */
    private JRPCRouter mJrpcRouter;
    private String mRoomId;
    private Map<String, Object> mRoomInfo;
    private String mSSignalServer;
    private HandlerThread mScreenshotThread;
    /**
     * Bound to mScreenshotThread's looper in initEngine; saveScreenshot posts its PNG writes here
     * so file I/O leaves the calling thread.
     */
    Handler mScreenshotThreadHandler;
    private String mUsername;
    private boolean mirror;
    private LivePlayer mLivePlayer = null;
    /**
     * Sessions keyed by token name; the "token" entry is the one used for publishing,
     * unpublishing, resolution changes and media-server lookup. It stays empty until joinRoom
     * succeeds, and joinRoom refuses to run while it holds entries.
     */
    private HashMap<String, SFUSession> mSFUSessionGroup = new HashMap<>();
    /**
     * One handler per token name, filled in initEngine; joinRoom registers each with the router
     * under the same key and setRtcEngineObserver forwards the observer to all of them.
     */
    private HashMap<String, BJYRtcSDKEventHandler> mEventHandlerGroup = new HashMap<>();
    /**
     * Remote streams keyed by getStreamKey; updateBJYRemoteStream removes an entry instead of
     * storing null, so values put through it are never null.
     */
    private HashMap<String, RemoteStream> mRemoteStream = new HashMap<String, RemoteStream>();
    /**
     * Maps each canvas to the user whose video it shows; createVideoCanvas registers the local
     * user id and play remaps it, and the renderer callbacks read it to report which user a frame
     * belongs to.
     */
    private ConcurrentHashMap<BJYRtcEngine.BJYVideoCanvas, String> mCanvasMap = new ConcurrentHashMap<>();
    // video codec selected on join room.
    protected LivePlayer.CodecSupported mVideoCodec = LivePlayer.CodecSupported.VP8;
    /**
     * Holds the name chosen by the latest saveScreenshot call; each pending write copies it into a
     * local first.
     */
    String mScreenshotFileName = "";
    /**
     * Set once in dispose and never cleared.
     */
    private boolean mIsDisposing = false;
    /**
     * JSON text cached by getMediaServers; getMediaServerArea reads only this cache, so a server
     * switch resolves an area only after getMediaServers has been called.
     */
    private String mMediaServers = "";
    /**
     * Cleared on each joinRoom and passed to PeerStatsReportParams when log reporting is enabled.
     */
    private ArrayList<String> mLogServerList = new ArrayList<>();
    /**
     * sdk可以实现任务顺序执行，任务队列对象
     */
    private ApiTaskQueue mTaskQueue = new ApiTaskQueue();

    /**
     * Report period passed to SFUSessionOptions; joinRoom replaces it with
     * "webrtc_log_report_interval" from webrtc_info when that key is present.
     */
    private int mReportPeriod = 2;

    public BJYRtcAdapter(Context context) {
        super(context);
    }

    /**
     * Builds the map key for a user's stream in one session type, e.g. user "42" with type 0 gives
     * "42_0". Every remote-stream lookup and screenshot file name uses this format.
     */
    public String getStreamKey(String userId, int sessionType) {
        return userId + "_" + Integer.toString(sessionType);
    }

    /**
     * Enum overload that converts the session type to its integer first, so it yields the same key
     * as the int overload.
     */
    public String getStreamKey(String userId, Enums.BJYSessionType sessionType) {
        return userId + "_" + Integer.toString(Enums.SessionTypeToInteger(sessionType));
    }

    public boolean isDisposing() {
        return this.mIsDisposing;
    }

    /**
     * Reports the "token" session's state when a room is joined, otherwise falls back to the flag
     * that publish and unpublish maintain.
     */
    @Override
    public boolean isPublished() {
        SFUSession singleSession = mSFUSessionGroup.get("token");
        if (singleSession != null) {
            return singleSession.isPublished();
        }
        return mSelfPublished;
    }

    /**
     * Passing null for remoteStream removes the entry rather than storing null, so later
     * iterations over the map can call methods on every value.
     */
    public void updateBJYRemoteStream(String userId, RemoteStream remoteStream, Enums.BJYSessionType sessionType) {
        String streamKey = getStreamKey(userId, sessionType);
        if (remoteStream == null) {
            mRemoteStream.remove(streamKey);
        } else {
            mRemoteStream.put(streamKey, remoteStream);
        }
    }

    /**
     * The early return only covers an empty userId with no streams, where the map lookup would
     * also return null.
     */
    public RemoteStream findBJYRemoteStream(String userId, int sessionType) {
        if (userId.isEmpty() && mRemoteStream.isEmpty()) {
            return null;
        }
        return mRemoteStream.get(getStreamKey(userId, sessionType));
    }

    private BJYRtcSDKEventHandler getEventHandler(String key) {
        return mEventHandlerGroup.get(key);
    }

    /**
     * Reads optional Boolean flags from params; any present value is cast to boolean, so a
     * non-Boolean value throws. Each call rebuilds the player and handlers and starts a new
     * screenshot thread, and it always returns true.
     */
    @Override
    public boolean initEngine(Map<String, Object> params) {
        boolean bEnableLogFile = true;
        Object value = params.get("enable_log_file");
        if (value != null) {
            bEnableLogFile = (boolean) value;
        }

        // Log file writing defaults to on unless params sets "enable_log_file" to false.
        LogUtil.intializeLogUtil(mContext, 2, true, bEnableLogFile);
        // Creates one handler per token name with the matching session type; joinRoom and
        // setRtcEngineObserver rely on these entries existing.
        for (String tokenName : Enums.BJYTokenNameGroup) {
            mEventHandlerGroup.put(tokenName,
                    new BJYRtcSDKEventHandler(this, Enums.StringToSessionType(tokenName)));
        }

        // use fixed video config now !!!
        mVideoEncConfig = new BJYVideoEncConfig();
        // The observer is registered before init(), so ready() and error() can reach
        // mRtcEventObserver once initialization runs.
        mLivePlayer = new LivePlayer(mContext);
        mLivePlayer.setVideoEncConfig(mVideoEncConfig);
        // set live player observer
        mLivePlayer.addObserver(mLivePlayerObserver);

        // Dedicated looper thread for screenshot disk writes; dispose quits and joins it.
        mScreenshotThread = new HandlerThread("VideoScreenshotThread");
        mScreenshotThread.start();
        mScreenshotThreadHandler = new Handler(mScreenshotThread.getLooper());

        // Hardware acceleration, native debug logging and default camera facing are applied before
        // mLivePlayer.init() so initialization uses them.
        value = params.get("hw_acceleration");
        if (value != null) {
            boolean bEnableHwAcceleration = (boolean) value;
            mLivePlayer.setEnableHWAcceleration(bEnableHwAcceleration);
        }

        value = params.get("enable_native_debug_log");
        if (value != null) {
            mLivePlayer.enableNativeDebugLog((boolean) value);
        }

        value = params.get("use_front_camera");
        if (value != null) {
            mLivePlayer.setDefaultCameraFacing(((boolean) value) ? Enums.CameraFacing.FRONT : Enums.CameraFacing.BACK);
        }

        // Old log files are cleaned only after the player has initialized.
        mLivePlayer.init();
        LogUtil.cleanLogFile();

        // Starting the queue lets tasks added by publish, unpublish and preview calls run.
        if (mTaskQueue != null) {
            mTaskQueue.start();
        }

        return true;
    }

    /**
     * On an incoming call each stream first records its current audio state and then disables
     * audio; when the call ends that recorded state is restored, so streams muted before the call
     * stay muted.
     */
    @Override
    public void phoneStateChanged(boolean isPhoneCallIn) {
        if (isPhoneCallIn) {
            if (null != mLivePlayer && null != mLivePlayer.getLocalStream()) {
                mLivePlayer.getLocalStream().updateAudioEnabledState();
                mLivePlayer.setAudioEnabled(false);
            }

            for (String streamKey : mRemoteStream.keySet()) {
                if (null != mRemoteStream.get(streamKey)) {
                    mRemoteStream.get(streamKey).updateAudioEnabledState();
                    mRemoteStream.get(streamKey).setAudioEnabled(false);
                }
            }
        } else {
            if (null != mLivePlayer && null != mLivePlayer.getLocalStream()) {
                mLivePlayer.getLocalStream().revertAudioEnableState();
            }

            for (String streamKey : mRemoteStream.keySet()) {
                if (null != mRemoteStream.get(streamKey)) {
                    mRemoteStream.get(streamKey).revertAudioEnableState();
                }
            }
        }

        // Runs for both directions after the per-stream audio handling.
        stopOrRestartAvStream(isPhoneCallIn, null);
    }

    @Override
    public void setRtcLagConfigs(int lagNumber, int nlossProtectnum, int lagInByte, int nlossProtectInByte) {
    }

    @Override
    public String getSdkVersion() {
        return LivePlayer.getVersion();
    }

    /**
     * Expects initEngine to have run, since mScreenshotThread is only created there.
     */
    @Override
    public void dispose() {
        super.release();
        // Each session is told to send its quit message before the queue and player are torn down.
        Iterator<Map.Entry<String, SFUSession>> sessions = mSFUSessionGroup.entrySet().iterator();
        while (sessions.hasNext()) {
            Map.Entry<String, SFUSession> entry = sessions.next();
            SFUSession session = entry.getValue();
            if (session != null) {
                session.sendQuitMessage();
            }
        }

        mIsDisposing = true;

        // Nulling the queue makes later publish, unpublish and preview calls enqueue nothing.
        if (mTaskQueue != null) {
            mTaskQueue.stop();
            mTaskQueue = null;
        }

        // Pending screenshot writes that have not started are dropped before the thread quits;
        // join waits for one already running to finish.
        if (null != mScreenshotThreadHandler) {
            mScreenshotThreadHandler.removeCallbacksAndMessages(null);
        }
        // An interrupt during join is recorded again on the current thread so callers can still
        // see it.
        mScreenshotThread.quit();
        try {
            mScreenshotThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            LogUtil.e(TAG, "Interrupted while waiting for the write to disk(video screenshot) to complete.");
        }

        // Each canvas is disposed before the map is cleared.
        Iterator<Map.Entry<BJYRtcEngine.BJYVideoCanvas, String>> entries = mCanvasMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<BJYRtcEngine.BJYVideoCanvas, String> entry = entries.next();
            BJYRtcEngine.BJYVideoCanvas canvas = entry.getKey();
            canvas.dispose();
        }

        mCanvasMap.clear();
        mSelfPublished = false;
        isVideoAttached = false;
        isAudioAttached = false;
        // If the player reports its dispose through mLivePlayerObserver, closeSessions releases
        // the router as well.
        if (mLivePlayer != null) {
            mLivePlayer.dispose();
            mLivePlayer = null;
        }
        LogUtil.v(TAG, "---=== BJYRtcEngine dispose done");
    }

    /**
     * With no player yet this reports true; otherwise the static hardware-encoder check decides.
     */
    @Override
    public boolean isH264VideoCodecSupported() {
        if (mLivePlayer == null) {
            return true;
        } else {
            return LivePlayer.isH264HwEncodeSupported();
        }
    }

    /**
     * Toggles the encoder mirror mode: AUTO_MIRROR becomes HORIZONTAL_MIRROR and any other mode
     * becomes AUTO_MIRROR.
     */
    @Override
    public boolean doTest() {
        if (getEncVideoMirrorMode() == BJYRtcCommon.VideoEncMirrorMode.AUTO_MIRROR) {
            setEncVideoMirrorMode(BJYRtcCommon.VideoEncMirrorMode.HORIZONTAL_MIRROR);
        } else {
            setEncVideoMirrorMode(BJYRtcCommon.VideoEncMirrorMode.AUTO_MIRROR);
        }
        return true;
    }

    /**
     * Maps a codec name to the enum without regard to case, e.g. "h264" gives H264. Null, empty
     * and unrecognized names all give VP8, including the text "null" that joinRoom produces for a
     * missing key.
     */
    private LivePlayer.CodecSupported getVideoCodec(String encoder) {
        LivePlayer.CodecSupported codecSupported = LivePlayer.CodecSupported.VP8;
        if (encoder == null || encoder.isEmpty()) {
            Log.w(TAG, "Not set video codec, use VP8 by default");
        } else {
            if (encoder.equalsIgnoreCase(LivePlayer.CodecSupported.H264.toString())) {
                codecSupported = LivePlayer.CodecSupported.H264;
            } else if (encoder.equalsIgnoreCase(LivePlayer.CodecSupported.VP8.toString())) {
                codecSupported = LivePlayer.CodecSupported.VP8;
            } else if (encoder.equalsIgnoreCase(LivePlayer.CodecSupported.VP9.toString())) {
                codecSupported = LivePlayer.CodecSupported.VP9;
            }
        }

        return codecSupported;
    }

    /**
     * Refreshes the mMediaServers cache every call, which getMediaServerArea depends on.
     */
    @Override
    public String getMediaServers() {
        SFUSession singleSession = mSFUSessionGroup.get("token");
        // With no room joined there is no "token" session and so no media servers.
        mMediaServers = singleSession == null ? "" : singleSession.getmMediaServersAddress();
        return mMediaServers;
    }

    /**
     * Treats mMediaServers as a JSON object whose keys are areas and whose values are server
     * arrays, and returns the first key whose array text contains name. Empty or "null" inputs,
     * malformed JSON and non-array values all end in null.
     */
    private String getMediaServerArea(String name) {
        try {
            if (mMediaServers.isEmpty() || mMediaServers.equals("null")) {
                return null;
            }

            if (name.isEmpty() || name.equals("null")) {
                return null;
            }

            JSONObject jResObject = new JSONObject(mMediaServers);
            for (Iterator iterator = jResObject.keys(); iterator.hasNext();) {
                String key = (String) iterator.next();
                if (jResObject.has(key)) {
                    JSONArray servers = jResObject.getJSONArray(key);
                    // The array text always starts with "[", so any match of name lies past index
                    // 0.
                    if (servers.toString().indexOf(name) > 0) {
                        return key;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requires a prior joinRoom, because it writes into the stored mRoomInfo map.
     */
    @Override
    public boolean switchMediaServer(String name) {
        // Unpublish is queued first so the local stream is withdrawn before the rejoin.
        unpublish();
        String area = getMediaServerArea(name);
        // A null area is stored when no cached server list contains name; joinRoom then skips
        // setArea because the value is null.
        mRoomInfo.put("sfu_area", area);
        mRoomInfo.put("single_sfu_name", name);
        LogUtil.i(TAG, "switch to media server area:" + area + ", name:" + name);
        // Leave and rejoin run 500 ms later on the main thread, with the modified room info reused
        // as input.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                leaveRoom();
                joinRoom(mRoomInfo);
            }
        }, 500);
        return true;
    }

    /**
     * Returns 0 on success, -1 for a missing player, a missing room, a non-empty session group, a
     * missing token or uid, or any exception, and -2 when the device check fails. Exceptions also
     * notify onDisconnected(0, null).
     */
    @Override
    public int joinRoom(Map<String, Object> roomInfo) {
        try {
            // A null argument keeps the previously stored room info, so switchMediaServer can pass
            // the stored map back in.
            if (roomInfo != null) {
                mRoomInfo = roomInfo;
            }

            // Only one room at a time: sessions from a previous join must be gone first.
            if (!mSFUSessionGroup.isEmpty()) {
                LogUtil.w(TAG, "Not empty sfu session group, cannot join another room!");
                return -1;
            }

            if (mLivePlayer == null) {
                LogUtil.w(TAG, "LivePlayer is null!");
                return -1;
            }

            if (roomInfo == null) {
                LogUtil.w(TAG, "Room info is null, cannot join room!");
                return -1;
            }

            // device supported check
            if (!isDevicesSupported(roomInfo)) {
                LogUtil.w(TAG, "Devices is not supported, cannot join room!");
                return -2;
            }

            // Values below come from String.valueOf, so a missing key becomes the text "null"
            // rather than null.
            mLogServerList.clear();
            SFUSessionOptions sessOptions = new SFUSessionOptions();
            mToken = String.valueOf(roomInfo.get("token"));
            mRoomId = String.valueOf(roomInfo.get("roomid"));
            mUsername =  String.valueOf(roomInfo.get("username"));
            // A non-numeric interval throws NumberFormatException, which the outer catch turns
            // into -1.
            if (roomInfo.get("video_keyframe_interval") != null) {
                sessOptions.setKeyframeInterval(Integer.parseInt(roomInfo.get("video_keyframe_interval").toString()));
            }

            // When webrtc_ext is present its keyframe interval overrides the one read from
            // "video_keyframe_interval" above, and auto-switch settings are applied from it.
            Map<String, Object> lotusWebRtcInfo = (Map<String, Object>) roomInfo.get("webrtc_info");
            if (lotusWebRtcInfo != null) {
                parseWebRtcLogReportConfig(lotusWebRtcInfo);
                Map<String, Object> webrtcExt = (Map<String, Object>) lotusWebRtcInfo.get("webrtc_ext");
                if (webrtcExt != null) {
                    parseWebrtcExt(webrtcExt);
                    sessOptions.setKeyframeInterval(mWebRTCExtParams.videoKeyframeInterval);
                    sessOptions.setAutoSwitchEnabled(mWebRTCExtParams.enableAutoSwitch);
                    sessOptions.setAutoSwitchThresholds(mWebRTCExtParams.autoSwitchThreshold);
                }
            } else {
                // Without webrtc_info a minimal map holding only the token is built, so
                // initSessionGroup always receives a map.
                lotusWebRtcInfo = new HashMap<>();
                lotusWebRtcInfo.put("token", mToken);
            }

            sessOptions.setReportPeriod(mReportPeriod);
            // The token falls back to webrtc_info's "token"; with the synthesized map this just
            // yields the same value again.
            if (mToken.isEmpty() || mToken.equals("null")) {
                if (lotusWebRtcInfo != null) {
                    mToken = String.valueOf(lotusWebRtcInfo.get("token"));
                }
            }

            // Like the token, a missing uid becomes "null" and is rejected by the check that
            // follows.
            mLocalUserId = String.valueOf(roomInfo.get("uid"));
            LogUtil.i(TAG, "Local user id:" + mLocalUserId);

            // mToken and mLocalUserId come from String.valueOf, so a missing value is the text "null".
            if (mToken == null || mToken.isEmpty() || mToken.equals("null")
                    || mLocalUserId == null || mLocalUserId.isEmpty() || mLocalUserId.equals("null")) {
                mRtcEventObserver.onOccurError(BJYRtcErrors.NOT_FOUND_TOKEN);
                return -1;
            }

            LogUtil.setAbsPath(System.currentTimeMillis(), mRoomId, mLocalUserId);

            // set preferred video codec setting
            mVideoCodec = getVideoCodec(String.valueOf(roomInfo.get("video_codec")));
            // The codec comes from "video_codec", defaulting to VP8 as in getVideoCodec.
            mLivePlayer.setVideoCodec(mVideoCodec);
            mUserNumber = String.valueOf(roomInfo.get("usernumber"));
            sessOptions.setUserNumber(mUserNumber);
            // The signal server falls back to webrtc_info's "webrtc_signal_uri" when room info
            // lacks "bjy_signal_server".
            mSSignalServer = String.valueOf(roomInfo.get("bjy_signal_server"));
            if (mSSignalServer.isEmpty() || mSSignalServer.equals("null")) {
                if (lotusWebRtcInfo != null) {
                    mSSignalServer = String.valueOf(lotusWebRtcInfo.get("webrtc_signal_uri"));
                }
            }
            sessOptions.setSignalServerUrl(mSSignalServer);
            // Area and media server are optional and set only when present; switchMediaServer
            // fills both.
            if (roomInfo.get("sfu_area") != null) {
                sessOptions.setArea(String.valueOf(roomInfo.get("sfu_area")));
            }

            if (roomInfo.get("single_sfu_name") != null) {
                sessOptions.setMediaServer(String.valueOf(roomInfo.get("single_sfu_name")));
            }

            // Handlers are given the local user id and registered with the new router before
            // initSessionGroup creates sessions.
            mJrpcRouter = new JRPCRouter(mToken, mLocalUserId);
            for (Map.Entry<String, BJYRtcSDKEventHandler> entry : mEventHandlerGroup.entrySet()) {
                BJYRtcSDKEventHandler sessEventHandler = entry.getValue();
                sessEventHandler.setLocalUserId(mLocalUserId);
                mJrpcRouter.setEventHandler(sessEventHandler, entry.getKey());
            }

            mJrpcRouter.initSessionGroup(lotusWebRtcInfo, sessOptions, mConnTimeout,
                    mLivePlayer, mRoomId);

            // Log reporting defaults to on; a given value counts as true only when its text is
            // "true" ignoring case, so "yes" turns it off.
            boolean bEnableLogReport = true;
            if (roomInfo.get("enable_log_report") != null) {
                bEnableLogReport = Boolean.valueOf(String.valueOf(roomInfo.get("enable_log_report")));
            }

            enableLogReport(bEnableLogReport);
            if (bEnableLogReport) {
                // set peer log report
                PeerStatsReportParams params = new PeerStatsReportParams(
                        mLogServerList,
                        mRoomId,
                        mLocalUserId,
                        mToken,
                        mUsername,
                        getSdkVersion());
                mLivePlayer.startPeerLogReport(params);
            }

            // The session group is assigned only after everything above succeeded, so a failed
            // join leaves it empty and joinRoom can be retried.
            mSFUSessionGroup = mJrpcRouter.getSFUSessionGroup();
        } catch (Exception e) {
            LogUtil.d(TAG, "join room error", true, e);
            // notify the observer that joining the room has failed
            mRtcEventObserver.onDisconnected(0, null);
            return -1;
        }

        return 0;
    }

    /**
     * The value is cast straight to int, so a non-Integer value throws and joinRoom's catch
     * reports the join as failed.
     */
    private void parseWebRtcLogReportConfig(Map<String, Object> lotusWebRtcInfo) {
        if (lotusWebRtcInfo.containsKey("webrtc_log_report_interval")) {
            mReportPeriod = (int)lotusWebRtcInfo.get("webrtc_log_report_interval");
        }
    }

    private boolean isDevicesSupported(Map<String, Object> roomInfo) {
        boolean isSupported = true;

        return isSupported;
    }

    /**
     * Scans every codec the platform lists and reports whether any name starts with "OMX.MTK.".
     */
    private boolean isMTKHardWare() {
        int codecCnt = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCnt; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.getName().startsWith("OMX.MTK.")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unpublishes first only when the "token" session is currently published, then releases the
     * router.
     */
    private void leaveRoom() {
        SFUSession singleSession = mSFUSessionGroup.get("token");
        if ((singleSession != null) && singleSession.isPublished()) {
            unpublish();
            mSelfPublished = false;
        }

        closeSessions();
    }

    /**
     * Disposes and drops the router; also called when the player reports its own dispose.
     */
    private void closeSessions() {
        if (mJrpcRouter != null) {
            mJrpcRouter.dispose();
            mJrpcRouter = null;
        }
    }

    /**
     * Maps exact landscape sizes to levels 1–5, e.g. 640×360 gives 2 and 1920×1080 gives 5; any
     * other size, including portrait 360×640, gives 0.
     */
    int getVideoLevel(int videoWidth, int videoHeight) {
        int videoLevel = 0;
        if (videoWidth == 320 && videoHeight == 180) {
            videoLevel = 1;
        }

        if (videoWidth == 640 && videoHeight == 360) {
            videoLevel = 2;
        }

        if (videoWidth == 960 && videoHeight == 540) {
            videoLevel = 3;
        }

        if (videoWidth == 1280 && videoHeight == 720) {
            videoLevel = 4;
        }

        if (videoWidth == 1920 && videoHeight == 1080) {
            videoLevel = 5;
        }

        return videoLevel;
    }

    /**
     * Needs a joined room: with no "token" session it reports NULL_OBJECTS and queues nothing.
     */
    @Override
    public void publish(final boolean pubAudio, final boolean pubVideo) {
        SFUSession singleSession = mSFUSessionGroup.get("token");
        if (singleSession == null) {
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return;
        }

        // The flags are set at request time, before the queued task runs, so isPublished and the
        // attach flags already reflect this call.
        mSelfPublished = true;
        if (mTaskQueue != null) {
            TaskPublish taskPublish = new TaskPublish(pubAudio, pubVideo, this);
            mTaskQueue.addTask(taskPublish);
        }

        mSelfPublished = true;
        isVideoAttached = pubVideo;
        isAudioAttached = pubAudio;
    }

    /**
     * Runs from the queued publish task. The mute calls afterwards use the attach flags as they
     * stand when the task runs, so a muteLocalMic(true) issued after publish(true, true) but
     * before the task runs still ends with the mic muted.
     */
    public void doPublishTask(final boolean pubAudio, final boolean pubVideo, final TaskEvents events) {
        SFUSession singleSession = mSFUSessionGroup.get("token");
        if (mLivePlayer != null) {
            // Completion and failure are forwarded to the task's events so the queue can move on.
            mLivePlayer.publish(pubAudio, pubVideo, mLocalUserId, singleSession, new AsyncTaskEvents() {
                @Override
                public void onFinished() {
                    if (events != null)
                        events.onFinished();
                }

                @Override
                public void onError() {
                    if (events != null)
                        events.onError();
                }
            });
        }

        // These run right after publish is started, not after its callback fires.
        muteLocalCamera(!isVideoAttached);
        muteLocalMic(!isAudioAttached);
    }

    /**
     * Like publish, requires the "token" session and otherwise only reports NULL_OBJECTS.
     */
    @Override
    public void unpublish() {
        SFUSession singleSession = mSFUSessionGroup.get("token");
        if (singleSession == null) {
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return;
        }

        if (mTaskQueue != null) {
            TaskUnpublish taskUnpublish = new TaskUnpublish(this);
            mTaskQueue.addTask(taskUnpublish);
        }

        // State is cleared at request time; LivePlayerObserver.republish checks the queue for a
        // pending unpublish task to avoid reviving a stream being withdrawn.
        mSelfPublished = false;
        isVideoAttached = false;
        isAudioAttached = false;
    }

    /**
     * Runs from the queued unpublish task and expects the "token" session to still exist then.
     */
    public void doUnpublishTask(final TaskEvents events) {
        SFUSession singleSession = mSFUSessionGroup.get("token");
        singleSession.unpublish(new AsyncTaskEvents() {
            @Override
            public void onFinished() {
                if (events != null)
                    events.onFinished();
            }

            @Override
            public void onError() {
                if (events != null)
                    events.onError();
            }
        });
    }

    /**
     * True only when a stream for that user and session type is recorded.
     */
    @Override
    public boolean getRemoteStreamStatus(String userId, int type) {
        return mRemoteStream.containsKey(getStreamKey(userId, type));
    }

    /**
     * Sums the subscribers of every session and lets DeviceInfoHelper decide, for the current
     * codec, whether the device's decoders can take another stream.
     */
    private boolean checkDecoderMaxInstances() {
        int currentSubscribers = 0;
        for (Map.Entry<String, SFUSession> entry : mSFUSessionGroup.entrySet()) {
            SFUSession session = entry.getValue();
            currentSubscribers += session.getSubscribersSize();
        }
        return DeviceInfoHelper.checkDecoderMaxInstances(currentSubscribers, mLivePlayer.getVideoCodec().toString());
    }

    /**
     * The session is chosen by converting the integer type to its token name; a missing session
     * reports NULL_OBJECTS.
     */
    @Override
    public void subscribe(String userId, boolean hasAudio, boolean hasVideo, int type) {
        SFUSession singleSession = mSFUSessionGroup.get(Enums.SessionIntegerTypeToString(type));
        if (singleSession == null) {
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return;
        }
        // When the decoder limit is reached, subscribe reports E20006 through DYNAMIC_ERROR and
        // does not subscribe.
        if (!checkDecoderMaxInstances()) {
            LogUtil.e(TAG, "##### User [" + userId + "] can't be subscribed, this device can only support "
                    + " streams.");
            BJYRtcErrors errors = BJYRtcErrors.DYNAMIC_ERROR;
            errors.setErrCode(Errors.E20006.num);
            errors.setErrDescription(Errors.E20006.message);
            errors.setServerErrCode(Errors.E20006.remoteNum);
            mRtcEventObserver.onOccurError(errors);
            return;
        }
        singleSession.subscribe(userId, hasAudio, hasVideo);
    }

    @Override
    public void unsubscribe(String userId, int type) {
        SFUSession singleSession = mSFUSessionGroup.get(Enums.SessionIntegerTypeToString(type));
        if (singleSession == null) {
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return;
        }

        singleSession.unsubscribe(userId);
    }

    /**
     * The canvas gets its session type and user mapping before the stream lookup, so even when the
     * stream is missing the renderer callbacks attribute frames to this user.
     */
    @Override
    public void play(String userId, BJYRtcEngine.BJYVideoCanvas canvas, int type) {
        if (canvas == null) {
            mRtcEventObserver.onOccurError(BJYRtcErrors.INVALID_PARAMS);
            return;
        }

        // remove canvas if already existing
        if (mCanvasMap.contains(canvas)) {
            mCanvasMap.remove(canvas);
        }

        // The session type set here is what the canvas callbacks use to find the session.
        canvas.setSessionType(type);
        mCanvasMap.put(canvas, userId);
        VideoPlayer remotePlayer = canvas.mRenderView;
        String streamKey = getStreamKey(userId, type);
        // Without a recorded remote stream for this key, nothing is attached and NULL_OBJECTS is
        // reported.
        RemoteStream remoteStream = mRemoteStream.get(streamKey);
        if (remoteStream == null) {
            Log.e(TAG, "Not found this remote stream[" + streamKey + "], cannot play it.");
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return;
        }

        Log.v(TAG, "play remote stream: " + streamKey);
        remoteStream.updateVideoRenderer(remotePlayer, false);
        // The player is also registered as the session's auto-play target for this user.
        SFUSession singleSession = mSFUSessionGroup.get(Enums.SessionIntegerTypeToString(type));
        if (singleSession != null) {
            singleSession.setAutoPlayConfig(userId, remotePlayer);
        }
    }

    public String getSignalServer() {
        return mSSignalServer;
    }

    /**
     * 本地音频静音或取消静音
     */
    @Override
    public int muteLocalMic(boolean bMuted) {
        // Returns -1 and leaves the audio flag unchanged when there is no player; otherwise mutes
        // and updates isAudioAttached to match.
        if (mLivePlayer == null) {
            return -1;
        } else {
            LogUtil.i(TAG, "muteLocalMic: " + bMuted);
            mLivePlayer.muteLocalAudio(bMuted);
            isAudioAttached = !bMuted;
            return 0;
        }
    }

    /**
     * Unlike muteLocalMic, this always returns 0 and updates isVideoAttached even when there is no
     * player.
     */
    @Override
    public int muteLocalCamera(boolean bMuted) {
        LogUtil.i(TAG, "muteLocalCamera: " + bMuted);
        if (mLivePlayer != null) {
            mLivePlayer.muteLocalVideo(bMuted);
        }
        isVideoAttached = !bMuted;
        return 0;
    }

    /**
     * 打开关闭扬声器
     */
    @Override
    public int enableSpeakerphone(boolean bEnable) {
        // true selects the speakerphone and false the earpiece; the current device is read only
        // for logging.
        if (mLivePlayer == null) {
            return -1;
        } else {
            AppRTCAudioManager.AudioDevice curAudioDevice = mLivePlayer.getSelectedAudioDevice();
            Log.v(TAG, "enableSpeakerphone:" + bEnable + ", current selected audio device:" + curAudioDevice);
            AppRTCAudioManager.AudioDevice device;
            if (bEnable) {
                device = AppRTCAudioManager.AudioDevice.SPEAKER_PHONE;
            } else {
                device = AppRTCAudioManager.AudioDevice.EARPIECE;
            }
            mLivePlayer.setAudioDevice(device);
            return 0;
        }
    }

    /**
     * 切换前后摄像头
     */
    @Override
    public int switchCamera() {
        // Returns the player's result, or -1 with no player.
        if (mLivePlayer != null) {
            return mLivePlayer.switchCamera();
        } else {
            return -1;
        }
    }

    /**
     * 设置引擎回调
     */
    @Override
    public void setRtcEngineObserver(BJYRtcEventObserver observer) {
        // Forwards the observer to every per-token handler; a call before initEngine finds no
        // handlers and only sets the adapter field.
        mRtcEventObserver = observer;
        for (Map.Entry<String, BJYRtcSDKEventHandler> entry : mEventHandlerGroup.entrySet()) {
            BJYRtcSDKEventHandler sessEventHandler = entry.getValue();
            sessEventHandler.setRtcEngineObserver(observer);
        }
    }

    /**
     * 预览自己
     */
    @Override
    public void startPreview(final BJYRtcEngine.BJYVideoCanvas canvas) {
        // A null canvas reports INVALID_PARAMS; otherwise the preview is queued so it runs in
        // order with publish and unpublish.
        if (canvas == null) {
            mRtcEventObserver.onOccurError(BJYRtcErrors.INVALID_PARAMS);
            return;
        }

        if (mTaskQueue != null) {
            TaskStartPreview taskStartPreview = new TaskStartPreview(canvas, this);
            mTaskQueue.addTask(taskStartPreview);
        }
    }

    /**
     * Runs from the queued preview task and renders into the canvas's render view.
     */
    public void doStartPreview(final BJYRtcEngine.BJYVideoCanvas canvas, final TaskEvents events) {
        if (mLivePlayer != null) {
            // set local video renderer
            mLivePlayer.startPreview(canvas.mRenderView, new AsyncTaskEvents() {
                @Override
                public void onFinished() {
                    if (events != null)
                        events.onFinished();
                }

                @Override
                public void onError() {
                    if (events != null)
                        events.onError();
                }
            });
        }
    }

    /**
     * Queued behind any pending preview or publish tasks.
     */
    @Override
    public void stopPreview() {
       if (mTaskQueue != null) {
           TaskStopPreview taskStopPreview = new TaskStopPreview(this);
           mTaskQueue.addTask(taskStopPreview);
       }
    }

    /**
     * Runs from the queued stop-preview task.
     */
    public void doStopPreview(final TaskEvents events) {
        if (mLivePlayer != null) {
            // free the local video renderer
            mLivePlayer.stopPreview(new AsyncTaskEvents() {
                @Override
                public void onFinished() {
                    if (events != null)
                        events.onFinished();
                }

                @Override
                public void onError() {
                    if (events != null)
                        events.onError();
                }
            });
        }
    }

    /**
     * Returns null before initEngine has created the player, since the renderer needs the player's
     * EGL context.
     */
    @Nullable
    @Override
    public BJYRtcEngine.BJYVideoCanvas createVideoCanvas(boolean useSurfaceView) {
        if (mLivePlayer == null) {
            return null;
        }

        final BJYRtcEngine.BJYVideoCanvas canvas =
                new BJYRtcEngine.BJYVideoCanvas(mContext, useSurfaceView,
                        BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_BJY);
        // Renderer callbacks look the canvas up in mCanvasMap, so they report whichever user the
        // canvas is mapped to at that moment.
        canvas.mRenderView.init(mLivePlayer.getEglBaseCtx(), new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered() {
                if (canvas == null) {
                    LogUtil.e(TAG, "canvas is released.");
                    return;
                }

                // The session is found from the session type set by play; a canvas never passed to
                // play keeps its default type.
                String userId = mCanvasMap.get(canvas);
                int sessionType = canvas.getSessionType();
                SFUSession session = mSFUSessionGroup.get(Enums.SessionIntegerTypeToString(sessionType));
                if (session == null) {
                    LogUtil.w(TAG, "Session is null.");
                    return;
                }
                // The first-frame event is sent only when the session still contains the mapped
                // user.
                if (userId == null || (!session.isContainsUser(userId))) {
                    LogUtil.e(TAG, "Session do not contain the uid:[" + userId + "]");
                } else if (mRtcEventObserver != null) {
                    LogUtil.i(TAG, "onFirstFrameRendered, uid = " + userId + "session type =" + sessionType);
                    mRtcEventObserver.onFirstFrameAvailable(userId, sessionType);
                }
            }

            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                // Each resolution change is reported twice: as a level from getVideoLevel, e.g.
                // 960×540 gives 3, and as raw width, height and rotation.
                if (mRtcEventObserver != null) {
                    String uid = mCanvasMap.get(canvas);
                    Log.d(TAG, "onFrameResolutionChanged, [" + videoWidth + "x" + videoHeight
                            + ", rotation=" + rotation + ", uid=" + uid + "]");
                    mRtcEventObserver.onVideoResolution(getVideoLevel(videoWidth, videoHeight), uid);
                    mRtcEventObserver.onFrameResolutionChanged(videoWidth, videoHeight, rotation,
                            canvas.getSessionType(), uid);
                }
            }
        });
        // 设置根布局
        canvas.mCanvas = new LinearLayout(mContext);
        canvas.mCanvas.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((LinearLayout) canvas.mCanvas).setGravity(android.view.Gravity.CENTER);
        canvas.mCanvas.addView(canvas.getRenderView(),
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ));
        // New canvases start mapped to the local user id, so callbacks before any play call report
        // the local user.
        if (null != mCanvasMap) {
            mCanvasMap.put(canvas, mLocalUserId);
        }

        return canvas;
    }

    /**
     * Acts only when findBJYRemoteStream finds a stream; unknown users are ignored without an
     * error.
     */
    @Override
    public void muteRemoteAudio(String userId, boolean muted, int type) {
        RemoteStream remoteStream = findBJYRemoteStream(userId, type);
        if (remoteStream != null) {
            remoteStream.setAudioEnabled(!muted);
        }
    }

    @Override
    public void muteRemoteVideo(String userId, boolean muted, int type) {
        RemoteStream remoteStream = findBJYRemoteStream(userId, type);
        if (remoteStream != null) {
            remoteStream.setVideoEnabled(!muted);
        }
    }

    @Deprecated
    @Override
    public void unmuteRemoteVideo(String userId, BJYRtcEngine.BJYVideoCanvas canvas, int type) {
        RemoteStream remoteStream = findBJYRemoteStream(userId, type);
        if (remoteStream != null) {
            remoteStream.setVideoEnabled(true);
        }
    }

    /**
     * Sets the player-wide remote mute first, then applies the same state to each stream already
     * recorded.
     */
    @Override
    public void muteAllRemoteAudio(boolean muted) {
        // firstly, mute the stream audio for livePlayer
        if (mLivePlayer != null) {
            mLivePlayer.setAudioMuteRemoteStreamAudio(muted);
        }

        if (mRemoteStream.isEmpty()) {
            return;
        }

        // secondly, mute the audio of each remote stream
        for (String streamKey : mRemoteStream.keySet()) {
            // Values are non-null as long as streams are only added through updateBJYRemoteStream.
            mRemoteStream.get(streamKey).setAudioEnabled(!muted);
        }
    }

    /**
     * Affects only streams already recorded; no player-wide state is set for video.
     */
    @Override
    public void muteAllRemoteVideo(boolean muted) {
        if (mRemoteStream.isEmpty()) return;
        for (String streamKey : mRemoteStream.keySet()) {
            mRemoteStream.get(streamKey).setVideoEnabled(!muted);
        }
    }

    /**
     * The encoder config must accept the size first; if it rejects it, the player is left
     * unchanged. The "token" session is passed as found, possibly null.
     */
    private void updateVideoResolution(int width, int height) {
        SFUSession singleSession = mSFUSessionGroup.get("token");
        if (mVideoEncConfig != null && !mVideoEncConfig.selectVideoByResolution(width, height)) {
            return;
        }

        if (mLivePlayer != null) {
            mLivePlayer.changeVideoResolutionByLevel(width, height, singleSession);
        }
    }

    /**
     * Converts a level to a width and height through Utility before applying it.
     */
    @Override
    public void changeVideoResolutionByLevel(int level) {
        VideoBaseProps.VideoResolution resolution = Utility.getVideoResolutionByLevel(level);
        updateVideoResolution(resolution.width, resolution.height);
    }

    @Override
    public void changeVideoResolutionByLevel(int width, int height) {
        updateVideoResolution(width, height);
    }

    /**
     * A null, empty or "0" userId captures the local stream into "bjy_local_video_screenshot.png";
     * otherwise the remote stream is used, e.g. key "42_0" gives "bjy_video_screenshot_42_0.png".
     * With no stream found, nothing is written and no callback fires.
     */
    @Override
    public void saveScreenshot(String userId, int type) {
        AbstractStream stream = null;
        if ((userId == null) || userId.isEmpty() || (userId.compareTo("0") == 0)) {
            if (mLivePlayer != null) {
                stream = mLivePlayer.getLocalStream();
                mScreenshotFileName = "bjy_local_video_screenshot.png";
            }
        } else {
            String streamKey = getStreamKey(userId, type);
            stream = mRemoteStream.get(streamKey);
            mScreenshotFileName = "bjy_video_screenshot_" + streamKey + ".png";
        }

        // Copied to a final local so a later call changing mScreenshotFileName cannot alter the
        // name of a pending write.
        final String fileName = mScreenshotFileName;
        if (stream != null) {
            stream.saveScreenshot(new AbstractStream.CaptureCallback() {
                @Override
                public void onCapture(Bitmap bitmap) {
                    // write the screenshot to disk off the calling thread
                    mScreenshotThreadHandler.post(() -> {
                        // The bitmap is written as PNG at quality 100 into the app's files
                        // directory, and onScreenshotReady fires only after the stream is closed.
                        try {
                            if (mContext != null) {
                                String path = mContext.getFilesDir() + "/" + fileName;
                                FileOutputStream out = new FileOutputStream(path);
                                try {
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                    out.flush();
                                    out.close();
                                    if (mRtcEventObserver != null) {
                                        mRtcEventObserver.onScreenshotReady(userId, path);
                                    }
                                } catch (IOException ioE) {
                                    ioE.printStackTrace();
                                    out.close();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });
                }
            });
        }
    }

    /**
     * True only when publish or mute left the flag set and the local stream actually has video.
     */
    @Override
    public boolean isVideoAttached() {
        if (mLivePlayer == null || mLivePlayer.getLocalStream() == null) {
            return false;
        }
        return isVideoAttached && mLivePlayer.getLocalStream().hasVideo();
    }

    /**
     * Same rule as isVideoAttached, checked against the local stream's audio.
     */
    @Override
    public boolean isAudioAttached() {
        if (mLivePlayer == null || mLivePlayer.getLocalStream() == null) {
            return false;
        }
        return isAudioAttached && mLivePlayer.getLocalStream().hasAudio();
    }

    @Override
    public void enableLogReport(boolean enabled) {
        if (mLivePlayer != null) {
            mLivePlayer.enableLogReport(enabled);
        }
    }
    @Override
    public void setLocalVideoMirror(boolean mirror) {
        if (mLivePlayer != null) {
            mLivePlayer.setLocalVideoMirror(mirror);
        }
    }

    /**
     * HORIZONTAL_MIRROR maps to 1 and every other mode to 0.
     */
    private int VideoEncMirrorModeToInt(BJYRtcCommon.VideoEncMirrorMode mode) {
        if (mode == BJYRtcCommon.VideoEncMirrorMode.HORIZONTAL_MIRROR) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Stores the new mode only when the player accepts it, so a failed change leaves the old mode
     * and a later call retries.
     */
    @Override
    public void setEncVideoMirrorMode(BJYRtcCommon.VideoEncMirrorMode mode) {
        if (mVideoEncMirrorMode == mode) {
            return;
        }
        if (mLivePlayer != null) {
            if (mLivePlayer.setEncVideoMirrorMode(VideoEncMirrorModeToInt(mode))) {
                LogUtil.v(TAG, "Success set encode video mirror mode to " + mode);
                mVideoEncMirrorMode = mode;
            }
        }
    }

    /**
     * Mirrors rendering of this canvas only; a canvas without a render view is ignored.
     */
    public void setVideoMirror(BJYRtcEngine.BJYVideoCanvas canvas, boolean horizontalMirror, boolean verticalMirror) {
        if (canvas == null || canvas.mRenderView == null) {
            return;
        }

        if (mLivePlayer != null) {
            mLivePlayer.setVideoMirror(canvas.mRenderView, horizontalMirror, verticalMirror);
        }
    }

    /**
     * Returns 0 without changing anything.
     */
    @Override
    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    /**
     * Reports front-facing when there is no player.
     */
    @Override
    public boolean isFrontCamera() {
        if (mLivePlayer != null) {
            return mLivePlayer.isFrontCamera();
        }
        return true; // Default front camera
    }

    /**
     * Receives LivePlayer events and relays them to mRtcEventObserver, skipping the relay when no
     * observer is set.
     */
    private LivePlayerObserver mLivePlayerObserver = new LivePlayerObserver() {
        @Override
        public void ready() {
            LogUtil.i(TAG, "##### Liveplayer is ready");
            if (mRtcEventObserver != null) {
                mRtcEventObserver.onEngineReady();
            }
        }

        // When the player disposes itself, the router and its sessions are released too.
        @Override
        public void dispose() {
            LogUtil.v(TAG, "--== receive LivePlayer dispose notify, close all sessions.");
            closeSessions();
        }

        // Copies the error's code, message and server code onto DYNAMIC_ERROR before emitting it.
        @Override
        public void error(Errors errors) {
            if (mRtcEventObserver != null) {
                BJYRtcErrors error = BJYRtcErrors.DYNAMIC_ERROR;
                error.setErrCode(errors.num);
                error.setErrDescription(errors.message);
                error.setServerErrCode(errors.remoteNum);
                LogUtil.e(TAG, "RtcEventObserver error :" + error.getErrDescription());
                mRtcEventObserver.onOccurError(error);
            }
        }

        // The facing is read from mLivePlayer, not from the callback argument.
        @Override
        public void cameraSwitchDone(boolean isFrontCamera) {
            if (mRtcEventObserver != null) {
                mRtcEventObserver.onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode.BJY_PREVIEW_AFTER_SWITCH,
                        mLivePlayer.isFrontCamera());
            }
        }

        @Override
        public void played() {
            if (mRtcEventObserver != null) {
                mRtcEventObserver.onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode.BJY_PREVIEW_ACCEPTED, 0);
            }
        }
        // A pending unpublish task wins, so republishing is dropped; otherwise error E20004 goes
        // through the "token" handler's error path.
        @Override
        public void republish(boolean bAudioAttached,
                              boolean bVideoAttached,
                              String unpublishSuid) {
            if (mTaskQueue != null && mTaskQueue.containsTask("TaskUnpublish")) {
                LogUtil.w(TAG, "Try to republish but found a Unpublish task in the TaskQueue, discard republish");
                return;
            }
            BJYRtcSDKEventHandler eventHandler = getEventHandler("token");
            if (eventHandler != null) {
                LogUtil.w(TAG, "Send 20004 error to observer for republishing");
                eventHandler.error(Errors.E20004);
            }
        }
    };
}
