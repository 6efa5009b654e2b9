/*
 * Checks that Robolectric starts the manifest's application as MyApplication and that
 * MyApplication.getContext() returns that same instance.
 */
package com.calrivan.liuyang.jcoverseasstudy;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calrivan.liuyang.jcoverseasstudy.Base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getContext());
    }
}
