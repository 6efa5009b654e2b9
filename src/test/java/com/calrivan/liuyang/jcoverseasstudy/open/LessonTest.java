/*
 * Tests the course screens against the server's catalogue. LessonListActivity loads tags into a
 * RadioGroup and lists the checked tag's courses under a header; tapping a course saves its lid
 * and opens CourseActivity or AudDetailActivity, which the tests build from the started intent or
 * from a saved lid. pullDown() starts a pull-to-refresh by touch and then calls the refresh
 * listener itself. CourseActivity's contact row opens a popup whose choices end in toasts or
 * started intents depending on the installed packages.
 */
package com.calrivan.liuyang.jcoverseasstudy.open;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.started;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.AudDetailActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.AuditionsActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.CourseActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.LessonListActivity;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** The course catalogue, the course screens with their lessons and prices, and the contact popup. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    /**
     * Builds a fresh row view for position through the list's adapter and joins its title and
     * price with one space; position 0 is the tag header, so courses start at 1.
     */
    private static String row(LessonListActivity screen, int position) {
        View v = screen.lv.getAdapter().getView(position, null, screen.lv);
        return ((TextView) v.findViewById(R.id.tv_classmate_title)).getText() + " "
                + ((TextView) v.findViewById(R.id.tv_classmate_price)).getText();
    }

    /**
     * Unwraps the header adapter; pullDown() compares the result by identity to see that the
     * catalogue was set again.
     */
    private static ListAdapter courses(LessonListActivity screen) {
        return ((HeaderViewListAdapter) screen.lv.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void tagsChooseTheirCoursesAndACourseOpensItsScreen() {
        LessonListActivity screen = Robolectric.buildActivity(LessonListActivity.class).setup().get();
        RadioGroup tags = screen.findViewById(R.id.rgEx);
        // Tags come from the server, so the test waits for all three buttons.
        waitFor(() -> tags.getChildCount() == 3);
        assertEquals("公开课", ((RadioButton) tags.getChildAt(0)).getText().toString());
        assertEquals(3, screen.lv.getCount()); // the tag header and two courses
        assertEquals("日语五十音入门 ￥ 0元", row(screen, 1));

        // Tapping tag 1 replaces the courses: still a header and two rows, now with a priced
        // course first.
        tags.getChildAt(1).performClick();
        assertEquals(3, screen.lv.getCount());
        assertEquals("JLPT N2 冲刺班 ￥ 2999.5元", row(screen, 1));
        // Position 1 is the first course under the header; its tap stores lid 3 and starts the
        // course screen.
        screen.lv.performItemClick(null, 1, 1);
        assertEquals(3, SharedPreferencesUtils.getLid(screen));

        // the course screen shows the title handed on and the prices and lessons the catalogue saved
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class, started(CourseActivity.class)).setup().get();
        assertEquals("JLPT N2 冲刺班", course.tv_title.getText().toString());
        assertEquals("原价￥ 3999元", course.tv_price_before.getText().toString());
        assertEquals("￥ 2999.5元", course.tv_price_now.getText().toString());
        // Lessons load asynchronously, so the list's adapter is awaited before its count is read.
        waitFor(() -> course.rv_course.getAdapter() != null);
        assertEquals(3, course.rv_course.getAdapter().getItemCount());
    }

    /** Pulls the list down and waits until the catalogue has been fetched and shown again. */
    private static void pullDown(LessonListActivity screen) throws Exception {
        ListAdapter before = courses(screen);
        // All events share one timestamp; only their coordinates move.
        long t = SystemClock.uptimeMillis();
        screen.swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Moves from y 120 to 900 in 20-pixel steps, 40 moves, a drag long enough for the refresh
        // to start, as the next assertion checks.
        for (int y = 120; y <= 900; y += 20) {
            screen.swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        screen.swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        assertTrue(screen.swipeRefreshLayout.isRefreshing());
        // the layout calls its listener once the spinner has settled, which takes frames Robolectric does not draw
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.swipeRefreshLayout)).onRefresh();
        // Advances the main looper clock two seconds so that tasks the refresh posted with a delay
        // run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The count alone would already match before the reload, so a new adapter instance is what
        // marks it.
        waitFor(() -> courses(screen) != before && screen.lv.getCount() == 3);
        // The refresh indicator is off again once the reload has shown.
        assertFalse(screen.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void pullingDownShowsTheFirstTagAgain() throws Exception {
        LessonListActivity screen = Robolectric.buildActivity(LessonListActivity.class).setup().get();
        RadioGroup tags = screen.findViewById(R.id.rgEx);
        waitFor(() -> tags.getChildCount() == 3);
        // with tag 0 checked: it is shown checked again after the pull, and a tap opens one of its courses
        pullDown(screen);
        assertTrue(((RadioButton) tags.getChildAt(0)).isChecked());
        assertEquals("日语五十音入门 ￥ 0元", row(screen, 1));
        screen.lv.performItemClick(null, 1, 1);
        // A tag 0 course opens AudDetailActivity, unlike the tag 1 course in the first test, which
        // opens CourseActivity.
        started(AudDetailActivity.class);
    }

    @Test
    public void courseOffersTheContactChoices() {
        Context app = RuntimeEnvironment.getApplication();
        // Stored before the screen is built; the later checks find the second and third values in
        // the clipboard and in the dial intent.
        SharedPreferencesUtils.setContactQQ(app, "800012345");
        SharedPreferencesUtils.setContactWx(app, "study_abroad_jp");
        SharedPreferencesUtils.setContactMobile(app, "400-820-0000");
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class).setup().get();
        // With activity checking on, Robolectric fails any start of an intent that resolves to no
        // activity; with nothing installed, both choices end in toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        choose(screen, R.id.qq);
        assertEquals("请检查是否安装QQ", ShadowToast.getTextOfLatestToast());
        choose(screen, R.id.weixin);
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());

        // Installing the package and turning the check off lets the second choice copy the stored
        // value and start that package's launcher activity.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weixin);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        choose(screen, R.id.weixin);
        assertEquals("微信号已经复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("study_abroad_jp", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Read from the activity's shadow, which records the intents the screen started.
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The phone choice starts a dial intent for the stored number, not a call.
        choose(screen, R.id.phone);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-0000", dial.getDataString());
    }

    /** Opens the contact popup from the contact row and taps one of its choices. */
    private static void choose(CourseActivity screen, int id) {
        // Each choice opens the popup again, since a tap dismisses it, as the last assertion
        // checks.
        screen.rl_course.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void openClassCourseListsItsLessonsAndLeadsToTheTrialForm() {
        // Lid 1 is saved before the screen is built, and the screen is given no intent.
        SharedPreferencesUtils.saveLid(RuntimeEnvironment.getApplication(), 1);
        AudDetailActivity screen = Robolectric.buildActivity(AudDetailActivity.class).setup().get();
        waitFor(() -> screen.rv_course.getAdapter() != null);
        assertEquals(3, screen.rv_course.getAdapter().getItemCount());

        // Tapping rl_pay starts the trial form and finishes this screen.
        screen.rl_pay.performClick();
        started(AuditionsActivity.class);
        assertTrue(screen.isFinishing());
    }
}
