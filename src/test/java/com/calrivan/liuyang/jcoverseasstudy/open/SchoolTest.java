/*
 * Checks the schools tab and the screens it opens, using Robolectric-built activities started from
 * captured intents. A school row click stores the school id in preferences and starts the detail
 * screen with the name and image as extras. The detail screen's three pages each load their own
 * data, and the offer page reads the school id from that same preference, which the offer test
 * sets by hand. Other tests check that a recycled offer row shows the school again, that the
 * all-schools pager survives a detach and attach, and that the floating button opens three
 * category pages with their own row counts.
 */
package com.calrivan.liuyang.jcoverseasstudy.open;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.host;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.rows;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.started;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.text;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.SchoolDetailActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.SchoolMoreActivity;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentAllSchool;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentSchool;
import com.calrivan.liuyang.jcoverseasstudy.fragment.SchoolFragment.OfferFragment;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The schools tab, a school's three detail pages, and the more-schools pages. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {

    @Test
    public void aSchoolRowOpensItsDetailPagesWithItsOwnData() {
        AppCompatActivity host = host(new FragmentSchool());
        RecyclerView list = host.findViewById(R.id.rv_frag_school);
        // The server's school data gives four rows. Row 1 is the school whose id is 2, as the
        // stored preference after the click confirms.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("早稻田大学", text(list.getChildAt(1), R.id.tv_item_school_name));
        assertEquals("早稲田大学", text(list.getChildAt(1), R.id.tv_item_school_name_jp));
        assertEquals("1200000", text(list.getChildAt(1), R.id.tv_item_school_price));

        list.getChildAt(1).performClick();
        // The id goes to preferences rather than into the intent, which carries only the name and
        // image.
        assertEquals("2", SharedPreferencesUtils.getSchoolId(host));
        Intent intent = started(SchoolDetailActivity.class);
        assertEquals("早稻田大学", intent.getStringExtra("name"));
        assertEquals("http://www.study-app.example/img/school-2.png", intent.getStringExtra("img"));

        // The activity is built from the captured intent, so its toolbar title can only come from
        // the name extra.
        SchoolDetailActivity detail = Robolectric.buildActivity(SchoolDetailActivity.class, intent).setup().get();
        assertEquals("早稻田大学", detail.mCollapsingToolbarLayout.getTitle().toString());
        assertEquals(3, detail.tableLayout.getTabCount());
        // The three pages load separately, so the wait covers a value from each page's data before
        // any field is asserted.
        waitFor(() -> "N2".equals(text(detail.viewPager, R.id.tv_JLPT))
                && text(detail.viewPager, R.id.tv_school_introduction).startsWith("著名私立大学")
                && ((RecyclerView) detail.findViewById(R.id.rv_offer)).getAdapter() != null);
        assertEquals("J-TEST:不需要", text(detail.viewPager, R.id.tv_J_test));
        assertEquals("3.0", text(detail.viewPager, R.id.tv_gpa));
        assertEquals("EJU 成绩加校内面试。", text(detail.viewPager, R.id.tv_school_information));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_offer)).getAdapter().getItemCount());

        // The back icon must finish the detail screen and start nothing.
        detail.findViewById(R.id.iv_school_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anOfferRowReusedForAnOfferWithASchoolShowsTheSchool() {
        // The offer page reads this school id. School 1's offers include, at position 0, one with
        // a school name and, at row 1, one without.
        SharedPreferencesUtils.setSchoolId(RuntimeEnvironment.getApplication(), "1");
        OfferFragment offers = new OfferFragment();
        host(offers);
        RecyclerView list = rows(offers.recyclerView);
        View noSchool = list.getChildAt(1);
        assertEquals(View.GONE, noSchool.findViewById(R.id.tv_student_school_name).getVisibility());
        // Rebinding row 1's holder with item 0 imitates recycling. The school-name view hidden for
        // the offer without a school must become visible again rather than stay GONE.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(noSchool), 0);
        assertEquals(View.VISIBLE, noSchool.findViewById(R.id.tv_student_school_name).getVisibility());
        assertEquals("东京大学 工学系", text(noSchool, R.id.tv_student_school_name));
    }

    @Test
    public void theAllSchoolsPagesShowAgainWhenItsViewIsRebuilt() {
        FragmentAllSchool all = new FragmentAllSchool();
        AppCompatActivity host = host(all);
        // Detaching and then attaching destroys and recreates the fragment's view. commitNow runs
        // each transaction at once, so the pager read below is the rebuilt one.
        host.getSupportFragmentManager().beginTransaction().detach(all).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(all).commitNow();
        Fragment first = (Fragment) all.viewPager.getAdapter().instantiateItem(all.viewPager, 0);
        // The page fetched after the rebuild must sit inside the new pager, not in a view left
        // over from before the detach.
        assertSame(all.viewPager, first.getView().getParent());
    }

    @Test
    public void theFloatingButtonOpensTheThreeSchoolCategories() {
        host(new FragmentSchool()).findViewById(R.id.miniFab).performClick();
        Intent intent = started(SchoolMoreActivity.class);

        SchoolMoreActivity more = Robolectric.buildActivity(SchoolMoreActivity.class, intent).setup().get();
        assertEquals(3, more.tableLayout.getTabCount());
        String[] first = {"东京国际日本语学院", "东京大学", "日本电子专门学校"};
        // These are the expected row counts of the three category pages, in tab order.
        int[] counts = {1, 2, 1};
        for (int page = 0; page < 3; page++) {
            // Selecting the page first lets the pager create it before the fragment is fetched.
            more.viewPager.setCurrentItem(page);
            Fragment fragment = (Fragment) more.viewPager.getAdapter().instantiateItem(more.viewPager, page);
            // The count is copied into an effectively final local so the lambdas below can capture
            // it.
            int count = counts[page];
            waitFor(() -> fragment.getView() != null
                    && ((RecyclerView) fragment.getView()).getAdapter() != null
                    && ((RecyclerView) fragment.getView()).getAdapter().getItemCount() == count);
            RecyclerView grid = (RecyclerView) fragment.getView();
            // The item count can be right before the rows are laid out, so the child count is
            // awaited separately before row 0 is read.
            waitFor(() -> grid.getChildCount() == count);
            assertEquals(first[page], text(grid.getChildAt(0), R.id.tv_school_more_name));
        }
    }
}
