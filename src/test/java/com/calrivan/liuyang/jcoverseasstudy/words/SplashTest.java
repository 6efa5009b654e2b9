/*
 * Checks the splash screen WelcomeActivity: its two ways out, the skip button and the countdown,
 * and its clickable ad. The first test runs three splash instances one after another and, through
 * started and getNextStartedActivity, shows that each way out launches MainActivity and that
 * instances already gone start nothing when their pending work finishes. The second waits for the
 * ad's click listener, which is attached only once the ad data has loaded, before tapping it.
 */
package com.calrivan.liuyang.jcoverseasstudy.words;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.click;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.started;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.text;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calrivan.liuyang.jcoverseasstudy.MainActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.WelcomeActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.web.WebInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends WordsTestBase {

    @Test
    public void theCountdownAndASkipEachOpenTheMainScreenOnce() throws InterruptedException {
        // skipped at once: the ad's answer comes after the splash is gone and is dropped
        ActivityController<WelcomeActivity> skipped = Robolectric.buildActivity(WelcomeActivity.class).create().start().resume();
        skipped.get().findViewById(R.id.rl_welcome_pass).performClick();
        // Skipping finishes the splash and starts MainActivity at once; destroying it leaves only
        // the late ad answer pending.
        assertTrue(skipped.get().isFinishing());
        skipped.pause().stop().destroy();
        started(MainActivity.class);
        // The sleep lets background answers arrive, and idling the main looper runs whatever they
        // posted, so an extra start would be caught by the final check.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();

        // left with back during the countdown: its count still ends, but opens nothing
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Back finishes this splash during its countdown, and destroying it leaves its timer
        // running.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        WelcomeActivity waited = open(WelcomeActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // The label starts at 5 seconds; the wait allows 7 seconds, and the last text before
        // finishing is 1, so the screen changes on the tick after 1 and no 0 is shown.
        assertEquals("点击跳过5 s", text(waited, R.id.tv_welcome_pass));
        waitFor(waited::isFinishing, 7000);
        assertEquals("点击跳过1 s", text(waited, R.id.tv_welcome_pass));
        // One MainActivity start is taken from the queue; after idling again, nothing more may
        // follow, including from the instance left with back.
        started(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theAdFromTheServerOpensItsPage() {
        WelcomeActivity splash = open(WelcomeActivity.class, new Intent());
        // The listener is attached only after the server's ad answer, so the click has to wait for
        // it.
        waitFor(() -> splash.findViewById(R.id.iv_welcome_bj).hasOnClickListeners());
        click(splash.findViewById(R.id.iv_welcome_bj));
        // The ad opens WebInformationActivity with the ad page in the url extra and a from value
        // of 1, and the splash finishes.
        Intent ad = started(WebInformationActivity.class);
        assertEquals("http://www.study-app.example/news/spring-2025.html", ad.getStringExtra("url"));
        assertEquals(1, ad.getIntExtra("from", 0));
        assertTrue(splash.isFinishing());
    }
}
