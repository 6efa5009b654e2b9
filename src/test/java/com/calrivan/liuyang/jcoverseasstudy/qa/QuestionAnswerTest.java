/*
 * Tests asking a question, bookmarking it and answering it against the server. Each test creates
 * its own question, through the asking screen or QaTestBase.ask, and unique text keeps searches
 * and lookups from matching other runs. QuestionsAndAnswersActivity is driven through an
 * ActivityController, so the tests can stop it before its data arrives or pause and resume it to
 * force a reload. Bookmarks are checked in the local LitePal table by the question id stored in
 * its tag column.
 */
package com.calrivan.liuyang.jcoverseasstudy.qa;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.click;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.login;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.rows;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.started;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.text;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.toast;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.unique;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.uniqueMobile;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.AnswerActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.CollectionActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.LoginActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.QuestionActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.QuestionsAndAnswersActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.SearchActivity;
import com.calrivan.liuyang.jcoverseasstudy.model.collectionBean;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerTest extends QaTestBase {

    @Test
    public void askingRefusesEmptyTextAndPostsTheQuestion() {
        // The uid returned by login is stored, so the asking screen posts as this new user.
        SharedPreferencesUtils.setUid(RuntimeEnvironment.getApplication(), login(uniqueMobile()));
        QuestionActivity ask = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // Text of spaces only counts as empty, so nothing is posted and the screen stays open.
        type(ask, R.id.et_question_content, "   ");
        click(ask, R.id.tv_question_sub);
        toast("问题不能为空");
        assertFalse(ask.isFinishing());

        // The unique suffix lets the search below return this question as its first row.
        String content = unique("Can I study C++ part time on a student visa? ");
        type(ask, R.id.et_question_content, content);
        click(ask, R.id.tv_question_sub);
        toast("发布问题成功");
        assertTrue(ask.isFinishing());
        // the search screen finds it, and its row opens it
        click(rows(open(SearchActivity.class, new Intent().putExtra("keyword", content)).recyclerView).getChildAt(0));
        QuestionsAndAnswersActivity detail = open(QuestionsAndAnswersActivity.class, started(QuestionsAndAnswersActivity.class));
        assertEquals(content, text(rows(detail.recyclerView).getChildAt(0), R.id.tv_q_and_a_question));
    }

    @Test
    public void bookmarkIsStoredListedAndRemoved() {
        String content = unique("Is a dormitory cheaper than a flat? ");
        // Posting as user 1 gives a fresh question id for both the detail screen and the bookmark
        // lookups.
        String id = ask("1", content);
        ActivityController<QuestionsAndAnswersActivity> controller = Robolectric.buildActivity(
                QuestionsAndAnswersActivity.class, new Intent().putExtra("id", id)).create().start();
        QuestionsAndAnswersActivity detail = controller.get();
        // a tap before the question's detail has come stores nothing
        click(detail.iv_collect);
        // Bookmarks are looked up by tag, which holds the question id.
        assertTrue(LitePal.where("tag = ?", id).find(collectionBean.class).isEmpty());
        // The remaining lifecycle steps let the detail load, and rows waits until its list has
        // rows.
        controller.postCreate(null).resume().visible();
        rows(detail.recyclerView);
        click(detail.iv_collect);
        toast("收藏成功");
        assertEquals(View.VISIBLE, detail.iv_collect_done.getVisibility());
        assertEquals(1, LitePal.where("tag = ?", id).find(collectionBean.class).size());

        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertEquals("我的收藏", collection.tv_title.getText().toString());
        RecyclerView list = rows(collection.recyclerView);
        // The bookmark just added is expected as the last row of the collection.
        int row = list.getAdapter().getItemCount() - 1;
        assertEquals(content, text(list.getChildAt(row), R.id.tv_question_item_content));
        click(list.getChildAt(row));
        assertEquals(id, started(QuestionsAndAnswersActivity.class).getStringExtra("id"));

        // back on the detail, which reloads: the bookmark still shows
        RecyclerView.Adapter<?> shown = detail.recyclerView.getAdapter();
        controller.pause().resume();
        waitFor(() -> detail.recyclerView.getAdapter() != shown);
        assertEquals(View.VISIBLE, detail.iv_collect_done.getVisibility());

        click(detail.iv_collect_done);
        toast("取消收藏");
        assertEquals(View.VISIBLE, detail.iv_collect.getVisibility());
        // Removing the bookmark deletes its row from the local table, not only the icon.
        assertTrue(LitePal.where("tag = ?", id).find(collectionBean.class).isEmpty());
    }

    @Test
    public void answeringNeedsLoginRefusesEmptyTextAndShowsTheAnswer() {
        String content = unique("Which city is best for a language school? ");
        String id = ask("1", content);
        ActivityController<QuestionsAndAnswersActivity> controller = Robolectric.buildActivity(
                QuestionsAndAnswersActivity.class, new Intent().putExtra("id", id)).setup();
        QuestionsAndAnswersActivity detail = controller.get();
        rows(detail.recyclerView);
        // uid is still logged out here, so answering must lead to login.
        click(detail.btn_answer);
        toast("请您先登录，登陆后即可回答问题");
        started(LoginActivity.class);

        // The uid is written through the detail's own context, and the next click is then allowed
        // through.
        SharedPreferencesUtils.setUid(detail, login(uniqueMobile()));
        click(detail.btn_answer);
        AnswerActivity answer = open(AnswerActivity.class, started(AnswerActivity.class));
        // An empty submit must be refused without finishing the screen.
        click(answer, R.id.tv_question_sub);
        toast("回答不能为空");
        assertFalse(answer.isFinishing());
        type(answer, R.id.et_question_content, "Fukuoka: cheaper rent, friendly people.");
        click(answer, R.id.tv_question_sub);
        toast("回答成功");
        assertTrue(answer.isFinishing());

        controller.pause().resume();
        // After the pause and resume the list is rebuilt, and three items mean the new answer has
        // arrived.
        waitFor(() -> detail.recyclerView.getAdapter().getItemCount() == 3);
        RecyclerView list = rows(detail.recyclerView);
        assertEquals("回答1", text(list.getChildAt(0), R.id.tv_q_and_a_answer_number));
        // The time must follow the pattern yyyy-MM-dd HH:mm, so only its shape is checked, not the
        // value.
        assertTrue(text(list.getChildAt(0), R.id.tv_q_and_a_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("Fukuoka: cheaper rent, friendly people.", text(list.getChildAt(1), R.id.tv_content_q_and_a));
    }
}
