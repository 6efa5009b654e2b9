/*
 * Drives MainActivity under Robolectric through its bottom navigation, the home tab's summary of
 * the studied book, and the home fragment's late network answers. Each test builds screens with
 * open from WordsTestBase, which keeps their controllers so they are torn down after the test.
 * Results are read back from views, shared preferences and the intents the app started. The
 * private shown helper finds the single fragment in the content container that is not hidden, so
 * tab switches can be checked by object identity and not only by class.
 */
package com.calrivan.liuyang.jcoverseasstudy.words;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.click;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.leftBeforeAnswers;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.started;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.text;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.calrivan.liuyang.jcoverseasstudy.MainActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.NewUpdateActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.PlanActivity;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentHome;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentMy;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentOpen;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentQuestion;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentSchool;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MainScreenTest extends WordsTestBase {

    @Test
    public void fiveTabsKeepTheirStateAndBackAsksBeforeLeaving() {
        // The activity is taken through setup, so its first fragment is already attached when the
        // menu and the fragments are read.
        MainActivity main = open(MainActivity.class, new Intent());
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // Each title is followed by a space, so the expected string ends in a space, and a
        // missing, renamed or reordered tab changes it.
        String titles = "";
        for (int i = 0; i < nav.getMenu().size(); i++) {
            titles += nav.getMenu().getItem(i).getTitle() + " ";
        }
        assertEquals("首页 问答 公开课 学校 我的 ", titles);
        Fragment home = shown(main);
        assertTrue(home instanceof FragmentHome);

        // Tab ids and expected fragment classes are paired by index; first keeps each shown
        // instance so that later visits can be compared with assertSame.
        int[] tabs = {R.id.navigation_dashboard, R.id.navigation_open, R.id.navigation_notifications, R.id.navigation_more1};
        Class<?>[] screens = {FragmentQuestion.class, FragmentOpen.class, FragmentSchool.class, FragmentMy.class};
        Fragment[] first = new Fragment[4];
        for (int i = 0; i < 4; i++) {
            click(main.findViewById(tabs[i]));
            first[i] = shown(main);
            assertEquals(screens[i], first[i].getClass());
        }
        click(main.findViewById(R.id.navigation_home));
        // Returning to a tab must show the very same fragment object, which proves tabs are hidden
        // and shown rather than replaced.
        assertSame(home, shown(main));
        click(main.findViewById(R.id.navigation_open));
        assertSame(first[1], shown(main));
        // Five fragments in the content container means each tab was added once; adding again on
        // the second click of the open tab would make it six.
        int tabsAdded = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tabsAdded += f.getId() == R.id.fragment_content ? 1 : 0;
        }
        assertEquals(5, tabsAdded);
        // The contact number comes from the server in the background, so the test polls until it
        // has been stored.
        waitFor(() -> "800012345".equals(SharedPreferencesUtils.getContactQQ(main)));

        // A single back press only shows the toast asking for a second press, and the activity
        // must not be finishing yet.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeShowsTheBookBeingStudiedAndOpensStudyAndPlans() {
        // A fresh server user has book 2 in the plan, and 2 is stored as the studied book before
        // the activity opens.
        userWithPlan("2");
        MainActivity main = open(MainActivity.class, new Intent());
        // The book name arrives asynchronously, so the other fields are read only after it
        // appears.
        waitFor(() -> "N4 核心词汇".equals(text(main, R.id.tv_home_book_name)));
        // With nothing learned yet, progress is 0 of the book's 8 words and the bar sits at 0;
        // both word counts equal the plan's 4 words a day.
        assertEquals("0/8", text(main, R.id.tv_home_progress));
        assertEquals("4", text(main, R.id.tv_now_words));
        assertEquals("4", text(main, R.id.tv_now_word_new));
        assertEquals("2", text(main, R.id.tv_now_days));
        assertEquals(0, ((ProgressBar) main.findViewById(R.id.progressBar_home)).getProgress());
        assertEquals("2", SharedPreferencesUtils.getSBid(main));

        // A leftover wordsNum of 5 is planted so the test can see that starting study resets it to
        // 0 before NewUpdateActivity is launched.
        main.getSharedPreferences("words", 0).edit().putInt("wordsNum", 5).apply();
        click(main.findViewById(R.id.btn_start_study));
        started(NewUpdateActivity.class);
        assertEquals(0, main.getSharedPreferences("words", 0).getInt("wordsNum", -1));
        click(main.findViewById(R.id.iv_plan));
        started(PlanActivity.class);
    }

    @Test
    public void homeDataArrivingAfterTheTabIsGoneIsDropped() {
        userWithPlan("2");
        // The stored book id is cleared first, so any write made by a home answer that arrives
        // after leftBeforeAnswers would show up in the final check.
        SharedPreferencesUtils.SaveBid(RuntimeEnvironment.getApplication(), "");
        FragmentHome home = new FragmentHome();
        leftBeforeAnswers(home);
        assertEquals("", SharedPreferencesUtils.getSBid(RuntimeEnvironment.getApplication()));
    }

    /**
     * Fails at once if two fragments in the container are visible, and returns null when none is,
     * which callers then trip over in instanceof or assertSame.
     */
    private static Fragment shown(MainActivity main) {
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        Fragment shown = null;
        for (Fragment f : all) {
            if (f.getId() == R.id.fragment_content && !f.isHidden()) {
                assertTrue(shown == null);
                shown = f;
            }
        }
        return shown;
    }
}
