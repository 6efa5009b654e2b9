/*
 * Drives the adapter that RtcTestBase builds through refused calls, publish clashes, a decoder
 * limit and per-session-type streams, and compares what the observer heard as ordered lines. Work
 * the adapter queues runs only when idle() drains the main looper, so some tests idle before they
 * read. take() both returns and clears the heard lines, so each test first takes to drop what the
 * engine's start or the join produced, and the later take sees only the calls in between.
 */
package com.baijiayun.bjyrtcengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.baijiayun.bjyrtcsdk.Common.Enums;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/** The rules the jobs rest on: the task queue, errors reaching the observer, the stream key. */
@RunWith(RobolectricTestRunner.class)
public class BJYRtcRulesTest extends RtcTestBase {
    /**
     * The observer's line for error code 2; several calls below expect exactly this text.
     */
    private static final String NOT_READY =
            "error:2:The object is not ready: join the room, or subscribe to the stream, first";

    @Test
    public void refusedCallsReachTheObserverWithTheirCodes() {
        // Drops whatever the engine's start reported, so the expected list holds only this test's
        // calls, in call order.
        take();
        adapter.publish(true, true);
        adapter.play("u2", null, 0);
        // room() builds fresh maps on each call, so changing this one leaves the later room("me")
        // calls intact.
        Map<String, Object> noToken = room("me");
        noToken.put("token", "");
        noToken.remove("webrtc_info");
        // The refused join returns -1 straight from joinRoom; no looper work is run in this test.
        assertEquals(-1, adapter.joinRoom(noToken));
        Map<String, Object> badInterval = room("me");
        ((Map<String, Object>) badInterval.get("webrtc_info")).put("webrtc_log_report_interval", 5L);
        assertEquals(-1, adapter.joinRoom(badInterval));
        adapter.joinRoom(room("me"));
        // Session type 7 lies outside the 0 and 1 used by the other tests.
        adapter.subscribe("u2", true, true, 7);
        adapter.play("u9", adapter.createVideoCanvas(true), 0);
        assertEquals(Arrays.asList(NOT_READY, "error:1:Invalid parameters",
                "error:3:No token or user id in the room info", "disconnected:0", NOT_READY, NOT_READY), take());
    }

    @Test
    public void aRepublishRequestBecomesError20004UnlessAnUnpublishIsQueued() {
        adapter.joinRoom(room("me"));
        take();
        adapter.publish(true, false);
        adapter.publish(true, true);
        // The clash between the two publish calls is reported only once the queued work runs on
        // the main looper.
        idle();
        assertEquals(Arrays.asList("error:20004:The published stream was dropped: publish again"), take());
        assertFalse(adapter.isPublished());
        // The same pair, with an unpublish queued right behind it, leaves the observer silent.
        adapter.publish(true, false);
        adapter.publish(true, true);
        adapter.unpublish();
        idle();
        assertEquals(Arrays.asList(), take());
    }

    @Test
    public void subscribingPastTheDecoderLimitGivesError20006() {
        MediaFormat vp8 = MediaFormat.createVideoFormat("video/x-vnd.on2.vp8", 640, 360);
        // Gives the device the adapter sees one VP8 decoder, registered in Robolectric's codec
        // list.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("vp8-decoder").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(vp8)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).setColorFormats(new int[] {21})
                        .build()).build());
        adapter.joinRoom(room("me"));
        take();
        // i runs from 0 to 32, 33 subscribes: u0 to u31, 32 streams, are accepted and u32 is the
        // one refused.
        for (int i = 0; i <= 32; i++) {
            adapter.subscribe("u" + i, true, true, 0);
        }
        assertTrue(adapter.getRemoteStreamStatus("u31", 0));
        assertFalse(adapter.getRemoteStreamStatus("u32", 0));
        assertEquals(Arrays.asList("error:20006:No decoder left for one more stream"), take());
    }

    @Test
    public void streamsAreKeptByUserAndSessionType() {
        adapter.joinRoom(room("me"));
        take();
        // The key joins the uid and the session type's number with an underscore; as "u2_1" shows,
        // SCREEN is 1.
        assertEquals("u2_1", adapter.getStreamKey("u2", Enums.BJYSessionType.SCREEN));
        adapter.subscribe("u2", false, true, 1);
        assertTrue(adapter.getRemoteStreamStatus("u2", 1));
        assertFalse(adapter.getRemoteStreamStatus("u2", 0));
        // Only type 1 is subscribed, so this play yields the first-frame, level and size lines;
        // the single NOT_READY comes from the two calls on type 0, which has no stream.
        adapter.play("u2", adapter.createVideoCanvas(false), 1);
        adapter.play("u2", adapter.createVideoCanvas(false), 0);
        // Dropping type 0 leaves the same user's type 1 stream subscribed.
        adapter.unsubscribe("u2", 0);
        assertTrue(adapter.getRemoteStreamStatus("u2", 1));
        adapter.unsubscribe("u2", 1);
        assertFalse(adapter.getRemoteStreamStatus("u2", 1));
        assertEquals(Arrays.asList("first:u2:1", "level:2:u2", "size:640x360:1:u2",
                NOT_READY), take());
    }
}
