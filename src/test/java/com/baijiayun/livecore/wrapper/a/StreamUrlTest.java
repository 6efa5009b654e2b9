/*
 * Pins the strings that static methods of a return for fixed inputs, both for building ids and
 * URLs and for cutting an id out of a URL.
 */
package com.baijiayun.livecore.wrapper.a;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamUrlTest {

    @Test
    public void buildsStreamIdsAndUrls() {
        assertEquals("12-3450071", a.d("12", "345", 7));
        assertEquals("rtmp://media.host:1935/mgclient/12-3450071", a.b("media.host", "12-3450071"));
        // c is expected to give the same string as b for the same host and id.
        assertEquals(a.b("media.host", "s1"), a.c("media.host", "s1"));
        assertEquals("rtp://media.host:5004", a.w("media.host", 5004));
    }

    @Test
    public void cutsTheStreamIdOutOfAUrl() {
        assertEquals("/77", a.W("rtmp://h/pull/77-0011"));
        assertEquals("/88", a.W("rtmp://h/pull/x/push/88-0011"));
        assertEquals("://h/live/ab", a.W("rtmp://h/live/ab-1"));
        // A path without a dash and a null argument are both expected to give an empty string
        // rather than fail.
        assertEquals("", a.W("rtmp://h/push/nodash"));
        assertEquals("", a.W(null));
    }
}
