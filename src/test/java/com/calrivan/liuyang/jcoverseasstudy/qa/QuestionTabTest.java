/*
 * Tests the question tab and its three pages (popular, newest and to-be-solved), plus the search
 * box and the ask button. pull sends a synthetic drag to a list, and pullDown also waits for the
 * adapter to be replaced, which marks a finished reload. Load-more is triggered by calling the
 * list's scroll listener with an idle state. The network test swaps the app's OkHttp client for
 * one whose interceptor fails while a flag is set, and it restores the original client in a
 * finally block so other tests keep a working network.
 */
package com.calrivan.liuyang.jcoverseasstudy.qa;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.appClient;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.click;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.host;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.rows;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.started;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.text;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.toast;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.unique;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.LoginActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.QuestionActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.QuestionsAndAnswersActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.SearchActivity;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentQuestion;
import com.calrivan.liuyang.jcoverseasstudy.fragment.QuestionFragment.NewestFragment;
import com.calrivan.liuyang.jcoverseasstudy.fragment.QuestionFragment.PopularFragment;
import com.calrivan.liuyang.jcoverseasstudy.fragment.QuestionFragment.ToBeSolvedFragment;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class QuestionTabTest extends QaTestBase {

    /** Pulls the list down from its top and waits until it has been loaded again. */
    private static void pullDown(RecyclerView list) {
        // A reload installs a new adapter, so a change of identity marks its end.
        RecyclerView.Adapter<?> loaded = list.getAdapter();
        pull(list);
        waitFor(() -> list.getAdapter() != loaded);
    }

    private static void pull(RecyclerView list) {
        long now = SystemClock.uptimeMillis();
        // A down event at y 10 and an up event at y 400 give a 390-pixel downward drag from the
        // top of the list, sent directly with no move events.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void aPopularRowOpensItsAnswersAndAPullReloadsTheUnsolvedPage() {
        FragmentQuestion tab = new FragmentQuestion();
        host(tab);
        assertEquals("热门", tab.tableLayout.getTabAt(0).getText());
        assertEquals("最新", tab.tableLayout.getTabAt(1).getText());
        assertEquals("待解决", tab.tableLayout.getTabAt(2).getText());

        // Page 0 is the popular page; rows waits until its list is filled.
        RecyclerView list = rows(((PopularFragment) tab.viewPager.getAdapter().instantiateItem(tab.viewPager, 0)).recyclerView);
        String first = text(list.getChildAt(0), R.id.tv_question_item_content);
        click(list.getChildAt(0));
        QuestionsAndAnswersActivity detail = open(QuestionsAndAnswersActivity.class, started(QuestionsAndAnswersActivity.class));
        assertEquals(first, text(rows(detail.recyclerView).getChildAt(0), R.id.tv_q_and_a_question));

        tab.viewPager.setCurrentItem(2);
        pullDown(rows(((ToBeSolvedFragment) tab.viewPager.getAdapter().instantiateItem(tab.viewPager, 2)).recyclerView));
    }

    @Test
    public void newestPageLoadsMoreUntilNothingIsLeftAndRefreshes() {
        // Eleven questions plus the newest make twelve new ones, more than the 10 a page holds, so
        // at least one more page exists.
        for (int i = 0; i < 11; i++) {
            ask("1", unique("paging question "));
        }
        String newest = unique("paging question ");
        ask("1", newest);
        FragmentQuestion tab = new FragmentQuestion();
        host(tab);
        tab.viewPager.setCurrentItem(1);
        RecyclerView list = rows(((NewestFragment) tab.viewPager.getAdapter().instantiateItem(tab.viewPager, 1)).recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        // The last question posted must be row 0 of the newest page.
        assertEquals(newest, text(list.getChildAt(0), R.id.tv_question_item_content));

        // The loop relies on no toast having been shown earlier in this test. Each pass asks for
        // one more page until the no-more toast appears, and the check of fewer than 10 passes
        // stops a loop that never ends.
        for (int pages = 1; ShadowToast.getTextOfLatestToast() == null; pages++) {
            assertTrue(pages < 10);
            int before = list.getAdapter().getItemCount();
            // Calling the scroll listener with an idle state triggers loading the next page
            // without real scrolling.
            rows(list).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            // A pass ends when the list grows or a toast appears, whichever comes first.
            waitFor(() -> list.getAdapter().getItemCount() > before || ShadowToast.getTextOfLatestToast() != null);
        }
        toast("没有更多了");
        assertTrue(list.getAdapter().getItemCount() > 10);

        pullDown(list);
        // A pull returns the list to its first page of 10.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aPullOrLoadWithoutNetworkSaysSoAndTheNextPullLoadsAgain() {
        FragmentQuestion tab = new FragmentQuestion();
        host(tab);
        // The flag is atomic because the interceptor reads it on OkHttp's threads while the test
        // thread sets it.
        AtomicBoolean offline = new AtomicBoolean();
        OkHttpClient online = appClient();
        // The interceptor throws IOException while the flag is set, which is how a call without
        // network fails.
        appClient(online.newBuilder().addInterceptor(chain -> {
            if (offline.get()) {
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            for (int page = 0; page < 3; page++) {
                tab.viewPager.setCurrentItem(page);
                Fragment shown = (Fragment) tab.viewPager.getAdapter().instantiateItem(tab.viewPager, page);
                // All three pages use the same list id.
                RecyclerView list = rows(shown.getView().findViewById(R.id.rv_frag_newest));
                // Waiting for no running calls keeps the page's own first load from failing once
                // the flag is set.
                waitFor(() -> online.dispatcher().runningCallsCount() == 0);
                offline.set(true);
                pull(list);
                toast("网络不稳定");
                rows(list).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                // Loading more without network must show the same toast as the pull.
                toast("网络不稳定");
                offline.set(false);
                // With the network back, the next pull must reload the list.
                pullDown(list);
            }
        } finally {
            // The original client is restored even if an assertion fails.
            appClient(online);
        }
    }

    @Test
    public void thePagesShowAgainWhenTheTabsViewIsRebuilt() {
        FragmentQuestion tab = new FragmentQuestion();
        AppCompatActivity host = host(tab);
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        // Detaching and then attaching rebuilds the tab's view, and commitNow runs each step at
        // once.
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        Fragment popular = (Fragment) tab.viewPager.getAdapter().instantiateItem(tab.viewPager, 0);
        // The popular page fetched after the rebuild must sit in the new pager.
        assertSame(tab.viewPager, popular.getView().getParent());
    }

    @Test
    public void searchBoxOpensTheQuestionsWithTheKeyword() {
        String word = unique("keyword");
        ask("1", "Which school teaches " + word + "?");
        FragmentQuestion tab = new FragmentQuestion();
        AppCompatActivity host = host(tab);
        click(host, R.id.rl_frag_question);
        // The click opens the search box as a dialog fragment registered under this tag.
        DialogFragment box = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        ((EditText) box.getView().findViewById(R.id.et_search_keyword)).setText(word);
        click(box.getView().findViewById(R.id.tv_search));
        Intent search = started(SearchActivity.class);
        assertEquals(word, search.getStringExtra("keyword"));

        RecyclerView list = rows(open(SearchActivity.class, search).recyclerView);
        // The unique keyword makes exactly one question match.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Which school teaches " + word + "?", text(list.getChildAt(0), R.id.tv_question_item_content));
    }

    @Test
    public void askButtonNeedsLogin() {
        FragmentQuestion tab = new FragmentQuestion();
        AppCompatActivity host = host(tab);
        click(tab.floatingActionButton);
        toast("请您先登录，登陆后即可发布问题");
        started(LoginActivity.class);
        // Unlike the profile tab, this gate leaves the hosting activity open.
        assertFalse(host.isFinishing());

        // Any stored uid other than "0" counts as logged in, so the same button now opens the
        // asking screen.
        SharedPreferencesUtils.setUid(host, "1");
        click(tab.floatingActionButton);
        started(QuestionActivity.class);
    }
}
