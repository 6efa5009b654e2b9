/*
 * Tests the RTC adapter under Robolectric, one behaviour per test: room joining, publishing,
 * preview and resolution events, camera and mirror settings, remote subscriptions and muting,
 * phone-call interruption, media server switching, screenshots and disposal. Each test drives
 * adapter from RtcTestBase and compares, in order, the event strings returned by take(). idle()
 * follows calls whose effect the test expects only after queued work has run. Setup emits "ready",
 * so a test that has not yet called take() sees "ready" first.
 */
package com.baijiayun.bjyrtcengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One test a job of the adapter, with the media-layer stand-in under it. */
@RunWith(RobolectricTestRunner.class)
public class BJYRtcAdapterTest extends RtcTestBase {

    /**
     * Joins as "me", starts a preview on a new canvas, then idles so the preview events exist
     * before the caller takes them.
     */
    private BJYRtcEngine.BJYVideoCanvas joinAndPreview() {
        assertEquals(0, adapter.joinRoom(room("me")));
        BJYRtcEngine.BJYVideoCanvas canvas = adapter.createVideoCanvas(true);
        adapter.startPreview(canvas);
        idle();
        return canvas;
    }

    @Test
    public void initEngineReportsReady() {
        assertEquals(Arrays.asList("ready"), take());
    }

    @Test
    public void joinRoomOnceUntilLeft() {
        assertEquals("", adapter.getMediaServers());
        assertEquals(0, adapter.joinRoom(room("me")));
        // A second join while still in the room returns -1. The server list is JSON grouped by
        // area, for example south with sfu-s1 and sfu-s2.
        assertEquals(-1, adapter.joinRoom(room("me")));
        assertTrue(adapter.getMediaServers().contains("\"south\":[\"sfu-s1\",\"sfu-s2\"]"));
    }

    @Test
    public void publishAndUnpublishRunAsTasks() {
        adapter.joinRoom(room("me"));
        adapter.publish(true, true);
        // publish is queued, so nothing counts as published until idle() runs the task.
        assertFalse(adapter.isPublished());
        idle();
        assertTrue(adapter.isPublished() && adapter.isVideoAttached() && adapter.isAudioAttached());
        // Muting the mic returns 0 and detaches audio at once, with no idle needed.
        assertEquals(0, adapter.muteLocalMic(true));
        assertFalse(adapter.isAudioAttached());
        adapter.unpublish();
        idle();
        assertFalse(adapter.isPublished() || adapter.isVideoAttached());
        assertEquals(Arrays.asList("ready"), take());
    }

    @Test
    public void previewReportsAcceptedFirstFrameAndSize() {
        BJYRtcEngine.BJYVideoCanvas canvas = joinAndPreview();
        assertSame(canvas.mRenderView, canvas.mCanvas.getChildAt(0));
        // The order matters: first frame of "me" on stream 0, level 2, a 640x360 size report, then
        // the preview-accepted event.
        assertEquals(Arrays.asList("ready", "first:me:0", "level:2:me", "size:640x360:0:me", "BJY_PREVIEW_ACCEPTED:0"),
                take());
        adapter.stopPreview();
        idle();
        adapter.changeVideoResolutionByLevel(4);
        // After stopPreview, a level change produces no events.
        assertEquals(Arrays.asList(), take());
    }

    @Test
    public void resolutionChangeReachesThePreview() {
        joinAndPreview();
        take();
        adapter.changeVideoResolutionByLevel(4);
        // Only the combined sequence is checked: these two calls together yield level 1 and a
        // 320x180 size report.
        adapter.changeVideoResolutionByLevel(1000, 500);
        adapter.changeVideoResolutionByLevel(320, 180);
        assertEquals(Arrays.asList("level:4:me", "size:1280x720:0:me", "level:1:me", "size:320x180:0:me"), take());
    }

    @Test
    public void cameraSwitchAndMirrorMode() {
        // From the front camera, a switch returns 0, leaves the back camera active and reports
        // BJY_PREVIEW_AFTER_SWITCH with false.
        assertEquals(0, adapter.switchCamera());
        assertFalse(adapter.isFrontCamera());
        assertEquals(Arrays.asList("ready", "BJY_PREVIEW_AFTER_SWITCH:false"), take());
        // The first doTest call sets HORIZONTAL_MIRROR and the second returns to AUTO_MIRROR.
        assertTrue(adapter.doTest());
        assertEquals(BJYRtcCommon.VideoEncMirrorMode.HORIZONTAL_MIRROR, adapter.getEncVideoMirrorMode());
        adapter.doTest();
        assertEquals(BJYRtcCommon.VideoEncMirrorMode.AUTO_MIRROR, adapter.getEncVideoMirrorMode());
    }

    @Test
    public void subscribeThenPlayARemoteUser() {
        adapter.joinRoom(room("me"));
        adapter.subscribe("u2", true, true, 0);
        assertTrue(adapter.getRemoteStreamStatus("u2", 0));
        adapter.play("u2", adapter.createVideoCanvas(true), 0);
        // A played remote user yields the same first-frame, level and size events as the local
        // preview, with no preview-accepted event.
        assertEquals(Arrays.asList("ready", "first:u2:0", "level:2:u2", "size:640x360:0:u2"), take());
        adapter.unsubscribe("u2", 0);
        assertFalse(adapter.getRemoteStreamStatus("u2", 0));
    }

    @Test
    public void muteRemoteStreams() {
        adapter.joinRoom(room("me"));
        adapter.subscribe("u2", true, true, 0);
        adapter.subscribe("u3", true, true, 0);
        RemoteStream u2 = adapter.findBJYRemoteStream("u2", 0);
        RemoteStream u3 = adapter.findBJYRemoteStream("u3", 0);
        // Muting is per user and per track: u2 loses only audio, and u3 loses only video.
        adapter.muteRemoteAudio("u2", true, 0);
        adapter.muteRemoteVideo("u3", true, 0);
        assertFalse(u2.hasAudio() || u3.hasVideo());
        assertTrue(u3.hasAudio() && u2.hasVideo());
        // Unmuting with a null canvas still brings u3's video back.
        adapter.unmuteRemoteVideo("u3", null, 0);
        assertTrue(u3.hasVideo());
        adapter.muteAllRemoteVideo(true);
        adapter.muteAllRemoteAudio(true);
        assertFalse(u2.hasVideo() || u3.hasVideo() || u3.hasAudio());
    }

    @Test
    public void phoneCallPausesAndRestoresAudioAndCamera() {
        assertEquals(0, adapter.enableSpeakerphone(false));
        adapter.joinRoom(room("me"));
        adapter.publish(true, true);
        adapter.subscribe("u2", true, true, 0);
        adapter.subscribe("u3", true, true, 0);
        // u3 is muted before the call, so it must stay muted after the call ends.
        adapter.muteRemoteAudio("u3", true, 0);
        idle();
        adapter.phoneStateChanged(true);
        assertFalse(adapter.isAudioAttached() || adapter.isVideoAttached());
        assertFalse(adapter.findBJYRemoteStream("u2", 0).hasAudio());
        // When the call ends, local tracks return, and remote audio comes back only where it was
        // on before.
        adapter.phoneStateChanged(false);
        assertTrue(adapter.isAudioAttached() && adapter.isVideoAttached());
        assertTrue(adapter.findBJYRemoteStream("u2", 0).hasAudio());
        assertFalse(adapter.findBJYRemoteStream("u3", 0).hasAudio());
    }

    @Test
    public void switchMediaServerLeavesAndRejoins() {
        Map<String, Object> room = room("me");
        adapter.joinRoom(room);
        adapter.publish(true, true);
        idle();
        adapter.getMediaServers();
        // The switch writes sfu-s2 and its area, south, back into the same map that was passed to
        // joinRoom.
        assertTrue(adapter.switchMediaServer("sfu-s2"));
        assertEquals("south", room.get("sfu_area"));
        assertEquals("sfu-s2", room.get("single_sfu_name"));
        // Advancing the main looper by 500 ms lets the scheduled leave run, after which nothing is
        // published.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(adapter.isPublished());
        // -1 shows the adapter is already back in the room after the switch, so only publishing is
        // repeated.
        assertEquals(-1, adapter.joinRoom(room));
        adapter.publish(true, true);
        idle();
        assertTrue(adapter.isPublished());
        assertEquals(Arrays.asList("ready"), take());
    }

    @Test
    public void screenshotsAreWrittenAsPngFiles() throws Exception {
        adapter.joinRoom(room("me"));
        adapter.publish(true, true);
        adapter.subscribe("u2", true, true, 0);
        idle();
        // User id "0" selects the local video. Files are named by user and stream, for example u2
        // stream 0 gives bjy_video_screenshot_u2_0.png.
        adapter.saveScreenshot("0", 0);
        adapter.saveScreenshot("u2", 0);
        // Screenshots finish asynchronously, so the test waits for two "shot:" events before
        // reading the files.
        awaitEvents("shot:", 2);
        File dir = adapter.mContext.getFilesDir();
        File local = new File(dir, "bjy_local_video_screenshot.png");
        File remote = new File(dir, "bjy_video_screenshot_u2_0.png");
        List<String> heard = take();
        // The two events may come in either order, so membership is checked, with the list text as
        // the failure message.
        assertTrue(heard.toString(), heard.contains("shot:0:" + local) && heard.contains("shot:u2:" + remote));
        for (File png : new File[] {local, remote}) {
            byte[] head = Arrays.copyOf(Files.readAllBytes(png.toPath()), 4);
            // ISO-8859-1 maps each byte to one char, so the four-byte PNG signature head compares
            // as a string.
            assertEquals("\u0089PNG", new String(head, StandardCharsets.ISO_8859_1));
        }
    }

    @Test
    public void disposeReleasesCanvasesAndPlayer() {
        BJYRtcEngine.BJYVideoCanvas canvas = joinAndPreview();
        adapter.dispose();
        // Disposal empties the canvas container. Afterwards, canvas creation returns null, and
        // switchCamera and joinRoom return -1.
        assertEquals(0, canvas.mCanvas.getChildCount());
        assertNull(adapter.createVideoCanvas(true));
        assertEquals(-1, adapter.switchCamera());
        assertEquals(-1, adapter.joinRoom(room("me")));
    }
}
