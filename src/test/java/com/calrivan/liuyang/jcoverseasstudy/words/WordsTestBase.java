package com.calrivan.liuyang.jcoverseasstudy.words;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.login;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.rv;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.started;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.uniqueMobile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers of the word-study tests: a logged-in user of one's own with a plan, screens followed as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class WordsTestBase {
    static final String API = "https://www.study-api.example/";
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** A new user, logged in, with the book bid in the plan (4 words a day), as the book studied. */
    static String userWithPlan(String bid) {
        String uid = login(uniqueMobile());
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

    /** The plan's checkCount (words learned or cut) on the server. */
    static int checkCount(String uid) {
        Matcher m = Pattern.compile("\"checkCount\":(\\d+)").matcher(get(API + "learn/getNewPlanning.php?uid=" + uid));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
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

    /** A screen that is only created: no task that came to the main looper since has run. */
    <T extends Activity> T create(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent());
        opened.add(controller);
        return controller.create().get();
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
