/*
 * Covers login and the profile area, using the uid preference as shared state: "0" means logged
 * out. Login needs the code captured from the code request, and on success it restarts the main
 * screen unless another screen stays open underneath. The profile tab sends logged-out clicks to
 * login, and once a user is logged in and has posted a question through QaTestBase.ask, it shows
 * counts, lists, the about page and logout. Other tests check that a late profile reply is
 * dropped, that edits in the personal center show after a pause and resume, and that case and
 * article lists open article pages with the right way back.
 */
package com.calrivan.liuyang.jcoverseasstudy.qa;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.click;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.codeSentTo;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.host;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.leftBeforeAnswers;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.login;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.rows;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.started;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.text;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.toast;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.unique;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.uniqueMobile;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.calrivan.liuyang.jcoverseasstudy.MainActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.AboutActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.CaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.CollectionActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.HeadPortraitActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.InformationActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.LoginActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.NickNameActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.PersonalCenterActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.answerListActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.web.WebInformationActivity;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentMy;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends QaTestBase {

    @Test
    public void loginNeedsTheCodeSentToThePhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Asking for a code with an empty phone field must only show a toast.
        click(login, R.id.tv_login_code);
        toast("请输入手机号");
        String mobile = uniqueMobile();
        type(login, R.id.et_login_phone, mobile);
        // codeSentTo returns the code issued while the click runs, so the test never needs a real
        // phone.
        String code = codeSentTo(mobile, () -> click(login, R.id.tv_login_code));
        click(login, R.id.btn_login);
        toast("请输入验证码");
        // This picks a code sure to be wrong: 111111 if the real code is 000000, and 000000
        // otherwise.
        type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        toast("验证码错误");
        // A wrong code leaves the uid at the logged-out value.
        assertEquals("0", SharedPreferencesUtils.getUid(login));

        type(login, R.id.et_login_code, code);
        click(login, R.id.btn_login);
        toast("登录成功");
        assertNotEquals("0", SharedPreferencesUtils.getUid(login));
        assertTrue(login.isFinishing());
        // the profile tab closed the main screen before opening login: it is opened again
        started(MainActivity.class);

        // opened from a screen that stays open, login only closes
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Making the screen not the task root stands for login opened over a screen that stays
        // open, so leaving must start nothing.
        shadowOf(again).setIsTaskRoot(false);
        click(again, R.id.iv_back);
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void profileTabGatesListsCountsAndLogsOut() {
        FragmentMy my = new FragmentMy();
        AppCompatActivity host = host(my);
        // A new fragment with no uid shows the logged-out block.
        assertEquals(View.VISIBLE, my.rl_login_not.getVisibility());
        assertEquals(View.GONE, my.rl_login.getVisibility());
        click(my.rl_collect);
        toast("请您先登录，登陆后即可查看收藏");
        started(LoginActivity.class);
        // A gated click also finishes the hosting activity, since the tab closes the main screen
        // before opening login.
        assertTrue(host.isFinishing());
        click(my.rl_answer);
        toast("请您先登录，登陆后即可查看回答");
        started(LoginActivity.class);

        // A new user who has asked one question gives known counts of 1 question and 0 answers.
        String uid = login(uniqueMobile());
        String question = unique("Do I need a guarantor to rent? ");
        ask(uid, question);
        // A new fragment is hosted so the counts and name are fetched with the logged-in uid.
        my = new FragmentMy();
        host = host(my);
        // my is reassigned above, so this effectively final copy is what the lambda captures.
        FragmentMy tab = my;
        waitFor(() -> tab.tv_question.getText().toString().equals("1") && tab.tv_answer.getText().toString().equals("0")
                && tab.tv_name.getText().length() > 0);
        assertEquals(View.VISIBLE, my.rl_login.getVisibility());
        assertEquals("您好，示例用户", my.tv_name.getText().toString());

        click(my.rl_question);
        answerListActivity mine = open(answerListActivity.class, started(answerListActivity.class));
        assertEquals("我的提问", mine.tv_title.getText().toString());
        assertEquals(question, text(rows(mine.recyclerView).getChildAt(0), R.id.tv_question_item_content));
        click(my.rl_answer);
        Intent answers = started(answerListActivity.class);
        // The extra "form" is 0 for the answers list. The default of -1 shows whether the extra is
        // missing.
        assertEquals(0, answers.getIntExtra("form", -1));
        assertEquals("我的回答", open(answerListActivity.class, answers).tv_title.getText().toString());
        click(my.rl_collect);
        started(CollectionActivity.class);
        click(my.rl_about_us);
        assertEquals("ver :1.0", open(AboutActivity.class, started(AboutActivity.class)).tv_version.getText().toString());

        click(my.rl_exit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button of the confirm dialog logs out. Afterwards the uid returns to
        // "0" and the logged-out block shows again.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        toast("您已退出登陆");
        assertEquals("0", SharedPreferencesUtils.getUid(host));
        assertEquals(View.VISIBLE, my.rl_login_not.getVisibility());
    }

    @Test
    public void aProfileArrivingAfterTheTabIsGoneIsDropped() {
        SharedPreferencesUtils.setUid(RuntimeEnvironment.getApplication(), "1");
        FragmentMy my = new FragmentMy();
        leftBeforeAnswers(my);
        // The name field stays empty because the late profile reply is not applied.
        assertEquals("", my.tv_name.getText().toString());
    }

    @Test
    public void personalCenterShowsAndUpdatesNicknameAndSex() {
        String uid = login(uniqueMobile());
        FragmentMy my = new FragmentMy();
        host(my);
        click(my.rl_login);
        // The controller is kept so the screen can be paused and resumed later, which reloads its
        // data.
        ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class,
                started(PersonalCenterActivity.class)).setup();
        PersonalCenterActivity center = controller.get();
        // The sex field is filled only when the profile arrives, so it serves as the signal that
        // loading is done.
        waitFor(() -> center.tv_sex.getText().length() > 0);
        assertEquals(uid, center.tv_id.getText().toString());
        // A new user's sex is stored as "0", which this screen shows as its neutral label and
        // passes on unchanged in the extra below.
        assertEquals("保密", center.tv_sex.getText().toString());

        click(center.rl_nickname);
        NickNameActivity nickname = open(NickNameActivity.class, started(NickNameActivity.class));
        type(nickname, R.id.et_nickname_input, "Aiko");
        click(nickname, R.id.tv_nickname_sub);
        // Submitting the nickname finishes the screen only after the server accepts it, hence the
        // wait.
        waitFor(nickname::isFinishing);
        click(center.rl_sex);
        Intent sex = started(HeadPortraitActivity.class);
        assertEquals("0", sex.getStringExtra("sex"));
        HeadPortraitActivity portrait = open(HeadPortraitActivity.class, sex);
        click(portrait, R.id.rl_girl);
        click(portrait, R.id.tv_sex_sub);
        waitFor(portrait::isFinishing);

        // Pausing and resuming makes the center reload, and the new sex and nickname must come
        // back from the server.
        controller.pause().resume();
        waitFor(() -> center.tv_sex.getText().toString().equals("女"));
        assertEquals("Aiko", center.tv_nickname.getText().toString());
    }

    @Test
    public void casesAndArticlesAreListedAndAnArticleOpensItsPage() {
        // The case list only has to be non-empty; its content depends on server data.
        assertTrue(rows(Robolectric.buildActivity(CaseActivity.class).setup().get().xRecyclerView).getAdapter().getItemCount() > 0);

        InformationActivity articles = Robolectric.buildActivity(InformationActivity.class).setup().get();
        // Row 0 is the newest article, and its page address is passed in the intent.
        click(rows(articles.xRecyclerView).getChildAt(0));
        Intent page = started(WebInformationActivity.class);
        WebInformationActivity web = open(WebInformationActivity.class, page);
        // the newest article of the server's data
        assertEquals("http://www.study-app.example/news/3.html", shadowOf((WebView) web.findViewById(R.id.wv_information)).getLastLoadedUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());
        // Reached from the list, leaving only finishes the page.
        assertNull(shadowOf(web).getNextStartedActivity());

        // from the splash ad, which has closed itself, leaving goes on to the main screen
        web = open(WebInformationActivity.class, new Intent().putExtra("url", page.getStringExtra("url")).putExtra("from", 1));
        // With "from" set to 1 the page counts as opened from the splash ad. The url is reused
        // from the row's intent.
        click(web, R.id.iv_back);
        assertTrue(web.isFinishing());
        // Because the splash screen is gone, leaving must open the main screen.
        started(MainActivity.class);
    }
}
