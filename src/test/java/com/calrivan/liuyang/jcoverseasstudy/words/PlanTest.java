/*
 * Walks the plan flow from PlanActivity to AddBookActivity and back: a user starts with book 1 in
 * the plan, adds a second book from the category list through its confirmation popup, then makes
 * it the current book. The test uses follow to open the activity the app has just started, and
 * back to pause and resume the plan screen so that it loads its list again. The row helper reads a
 * list item by asking the adapter for a fresh view, so it does not depend on which rows are laid
 * out.
 */
package com.calrivan.liuyang.jcoverseasstudy.words;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.click;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.rows;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.text;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.AddBookActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.PlanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class PlanTest extends WordsTestBase {

    @Test
    public void aBookAddedToThePlanCanBeChosen() {
        userWithPlan("1");
        PlanActivity plans = open(PlanActivity.class, new Intent());
        RecyclerView list = plans.findViewById(R.id.rv_plan);
        // The adapter is set only after the plan answer arrives, so the wait checks both that it
        // exists and that it holds the one planned book.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("N5 核心词汇", text(plans, R.id.tv_plan_name));

        click(plans.findViewById(R.id.iv_plan_add));
        AddBookActivity add = follow(AddBookActivity.class);
        RadioGroup categories = add.findViewById(R.id.rgEx_add_book);
        ListView books = add.findViewById(R.id.lv_add_book);
        waitFor(() -> books.getAdapter() != null);
        // The order of the two category buttons decides which index the later clicks pick.
        assertEquals("日语能力考", ((RadioButton) categories.getChildAt(0)).getText().toString());
        assertEquals("生活日语", ((RadioButton) categories.getChildAt(1)).getText().toString());
        // Row 0 of the first category is the book already in the plan, so it is marked as added.
        assertEquals("已添加", row(books, 0, R.id.tv_item_book_add));
        // Switching to the second category replaces the list contents; switching back restores the
        // first category before a book is added from it.
        categories.getChildAt(1).performClick();
        assertEquals("留学生活词汇", row(books, 0, R.id.tv_item_book_name));
        assertEquals("8词", row(books, 0, R.id.tv_item_book_words));
        categories.getChildAt(0).performClick();

        click(books.getAdapter().getView(1, null, books).findViewById(R.id.tv_item_book_add));
        // The confirmation is a PopupWindow, reached through Robolectric's record of the latest
        // popup shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("把《N4 核心词汇》加入计划？", ((TextView) pop.getContentView().findViewById(R.id.tv_pop_book_name)).getText().toString());
        click(pop.getContentView().findViewById(R.id.tv_pop_book_sure));
        // The toast and the row's new label both follow the server answer, so each is waited for;
        // the first category must still be checked afterwards, so the list was refreshed in place.
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !pop.isShowing() && "已添加".equals(row(books, 1, R.id.tv_item_book_add)));
        assertTrue(((RadioButton) categories.getChildAt(0)).isChecked());

        add.finish();
        // Pausing and resuming the plan screen is what makes it fetch the plan again, now with two
        // books.
        back(plans);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        rows(list);
        View second = list.getChildAt(1);
        assertEquals("设为当前", text(second, R.id.tv_item_plan_set));
        // Setting the second book as current changes the header name and turns its button into the
        // studying label, while the first book's button stays enabled so it can be chosen again.
        click(second.findViewById(R.id.tv_item_plan_set));
        waitFor(() -> "N4 核心词汇".equals(text(plans, R.id.tv_plan_name)));
        rows(list);
        assertEquals("学习中", text(list.getChildAt(1), R.id.tv_item_plan_set));
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_item_plan_set).isEnabled());
    }

    private static String row(ListView books, int position, int id) {
        return text(books.getAdapter().getView(position, null, books), id);
    }
}
