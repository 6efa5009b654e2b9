/*
 * Gives each adapter test a fresh BJYRtcAdapter, started and wired to an observer that turns every
 * callback into one text line in events. Tests read those lines through take(), which empties the
 * list, or through awaitEvents() when delivery comes from another thread. idle() drains the main
 * looper, where the adapter's posted work runs, and room() supplies a join map that the tests use
 * as the valid case.
 */
package com.baijiayun.bjyrtcengine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** An adapter over the media-layer stand-in, and what its observer hears, one line an event. */
abstract class RtcTestBase {
    /**
     * Synchronized because callbacks may arrive off the test thread; take() and awaitEvents()
     * still lock on the list itself, since copying or streaming a synchronized list is not atomic
     * on its own.
     */
    final List<String> events = Collections.synchronizedList(new ArrayList<>());
    BJYRtcAdapter adapter;

    final BJYRtcEventObserver observer = new BJYRtcEventObserver() {
        @Override public void onEngineReady() { events.add("ready"); }
        // Each callback writes its own fixed prefix, such as "error:" here, which awaitEvents()
        // matches with startsWith.
        @Override public void onOccurError(BJYRtcErrors e) {
            events.add("error:" + e.getErrCode() + ":" + e.getErrDescription());
        }
        @Override public void onDisconnected(int code, String reason) { events.add("disconnected:" + code); }
        @Override public void onFirstFrameAvailable(String uid, int type) { events.add("first:" + uid + ":" + type); }
        @Override public void onVideoResolution(int level, String uid) { events.add("level:" + level + ":" + uid); }
        @Override public void onFrameResolutionChanged(int w, int h, int rot, int type, String uid) {
            events.add("size:" + w + "x" + h + ":" + type + ":" + uid);
        }
        @Override public void onScreenshotReady(String uid, String path) { events.add("shot:" + uid + ":" + path); }
        // Both preview-state overloads write "state:value", so a boolean and an int value differ
        // only in their text.
        @Override public void onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode s, boolean front) {
            events.add(s + ":" + front);
        }
        @Override public void onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode s, int value) {
            events.add(s + ":" + value);
        }
    };

    @Before
    public void startEngine() {
        // A new adapter per test, so no queued work or stream state carries over; the observer is
        // set after initEngine, and idle() then runs what the start posted.
        adapter = new BJYRtcAdapter(RuntimeEnvironment.getApplication());
        adapter.initEngine(new HashMap<>());
        adapter.setRtcEngineObserver(observer);
        idle();
    }

    /**
     * Each call builds new nested maps, so a test may change or remove entries without touching
     * other calls; the two server regions hold one and two hosts.
     */
    static Map<String, Object> room(String uid) {
        Map<String, Object> servers = new HashMap<>();
        servers.put("north", Arrays.asList("sfu-n1"));
        servers.put("south", Arrays.asList("sfu-s1", "sfu-s2"));
        Map<String, Object> webrtc = new HashMap<>();
        webrtc.put("media_servers", servers);
        webrtc.put("screen_token", "t-screen");
        Map<String, Object> room = new HashMap<>();
        room.put("token", "t-main");
        room.put("roomid", "r1");
        room.put("uid", uid);
        room.put("username", "Ann");
        room.put("webrtc_info", webrtc);
        return room;
    }

    /**
     * Runs the tasks that are due on the main looper.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clears the events heard so far and returns them. */
    List<String> take() {
        // Copying and clearing under one lock keeps a line added from another thread from being
        // lost between the two steps.
        synchronized (events) {
            List<String> heard = new ArrayList<>(events);
            events.clear();
            return heard;
        }
    }

    /** Waits for events that come on another thread. */
    void awaitEvents(String prefix, int count) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, counting the lines
        // that start with prefix; with prefix "shot:" and count 2 it returns once two screenshot
        // lines are in.
        for (int i = 0; i < 500; i++) {
            idle();
            synchronized (events) {
                if (events.stream().filter(e -> e.startsWith(prefix)).count() >= count) {
                    return;
                }
            }
            Thread.sleep(10);
        }
        // Reached only when the rounds run out; the message lists every line heard so far.
        assertTrue("no " + count + " x " + prefix + " in " + events, false);
    }
}
