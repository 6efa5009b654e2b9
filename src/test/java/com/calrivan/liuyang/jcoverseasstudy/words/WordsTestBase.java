package com.calrivan.liuyang.jcoverseasstudy.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrivan.liuyang.jcoverseasstudy.TestUtil;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers of the word-study tests: a logged-in user of one's own with a plan, screens followed as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class WordsTestBase {
    static final String API = "https://www.study-api.example/";
    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 10000000L);
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** A new user, logged in, with the book bid in the plan (4 words a day), as the book studied. */
    static String userWithPlan(String bid) {
        String mobile = "137" + String.format("%08d", NEXT.incrementAndGet() % 100000000L);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            get(API + "user/verfity.php?mobile=" + mobile);
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile(mobile + ": (\\d+)").matcher(printed.toString());
        assertTrue(code.find());
        String uid = rv(get(API + "login/register.php?uid=0&mobile=" + mobile + "&code=" + code.group(1)));
        SharedPreferencesUtils.setUid(RuntimeEnvironment.getApplication(), uid);
        assertEquals("ok", rv(get(API + "newlearn/addBookPlan.php?uid=" + uid + "&bid=" + bid)));
        SharedPreferencesUtils.SaveBid(RuntimeEnvironment.getApplication(), bid);
        return uid;
    }

    static String get(String url) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String rv(String body) {
        return body.replaceAll(".*\"rv\":\"?([^\",}]*)\"?.*", "$1");
    }

    /** The plan's checkCount (words learned or cut) on the server. */
    static int checkCount(String uid) {
        Matcher m = Pattern.compile("\"checkCount\":(\\d+)").matcher(get(API + "learn/getNewPlanning.php?uid=" + uid));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    static void until(BooleanSupplier condition) {
        TestUtil.waitFor(condition);
        assertTrue(condition.getAsBoolean());
    }

    /** A tap a second after the last one, so that no double-tap guard drops it. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen that the app started, checked by class. */
    static Intent started(Class<?> screen) {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the app started last, as the system would. */
    <T extends Activity> T follow(Class<T> screen) {
        return open(screen, started(screen));
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** The user comes back to the screen: it pauses and resumes. */
    void back(Activity screen) {
        for (ActivityController<?> c : opened) {
            if (c.get() == screen) {
                c.pause().resume();
            }
        }
    }

    /** Destroys the screens a test opened, so that none stays registered for the next test's events. */
    @org.junit.After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }
}
