/*
 * Replays the app's launch on the main looper and prints each screen's visible text whenever it
 * changes. start() opens the launcher activity; each pass then idles the looper, swaps in any
 * activity the app started, gathers texts through texts() and sleeps 50 ms. open() builds each
 * screen from its class name. The run has no time limit until MainActivity opens and ends three
 * seconds after that.
 */
package com.calrivan.liuyang.jcoverseasstudy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start as its host does it, for a look at it (not part of the test suite): with the replacement server
 * up (StubServerListener), the application from the manifest and then its launcher activity run until the main
 * screen shows; each screen's visible texts are printed whenever they change.
 * Run: mvn -B -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = open(launch);
        String shown = "";
        // end is set only when MainActivity opens; before that the loop keeps going.
        long end = Long.MAX_VALUE;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // The shown screen is torn down first, so only one activity is live at a time.
                screen.pause().stop().destroy();
                screen = open(next);
                // Cleared so the new screen's texts print even if they match the last screen's.
                shown = "";
                if (screen.get() instanceof MainActivity) {
                    end = System.currentTimeMillis() + 3000;
                }
            }
            StringBuilder texts = new StringBuilder();
            texts(screen.get().getWindow().getDecorView(), texts);
            if (!texts.toString().equals(shown)) {
                shown = texts.toString();
                System.out.println("  " + shown);
            }
            Thread.sleep(50);
        }
    }

    private static ActivityController<? extends Activity> open(Intent intent) {
        System.out.println("screen: " + intent.getComponent().getClassName());
        try {
            // The intent names its target only by class name, so the class is loaded and checked
            // to be an Activity; setup() takes it to a resumed, visible state.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view prunes its whole subtree, since isShown() also checks the ancestors.
        if (!view.isShown()) {
            return;
        }
        // Walks depth-first and joins non-empty texts with " | ", giving for example "A | B".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
