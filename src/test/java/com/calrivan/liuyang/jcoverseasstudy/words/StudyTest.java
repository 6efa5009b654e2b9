/*
 * Tests the word-study path: NewUpdateActivity downloads the planned book's words into the LitePal
 * WordDatabase table and then starts NewWordsActivity, where the user picks a meaning from a grid
 * and continues from a detail card for each word. The study helper runs that path and returns the
 * quiz once its words are shown, rows counts the stored words of a book, and choose taps a right
 * or a wrong choice and returns the card it opens. Results are checked on screen, in LitePal, in
 * stored preferences, and on the server through checkCount.
 */
package com.calrivan.liuyang.jcoverseasstudy.words;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.click;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.post;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.started;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.text;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.toast;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.VideoService;
import com.calrivan.liuyang.jcoverseasstudy.activity.NewUpdateActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.NewWordsActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.NewWordsDetailActivity;
import com.calrivan.liuyang.jcoverseasstudy.model.WordDatabase;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

public class StudyTest extends WordsTestBase {

    /** Home's "start study" path: the book's words are fetched into LitePal, then the quiz opens. */
    private NewWordsActivity study() {
        // The update screen starts the quiz itself; the quiz is followed before the update bar is
        // read, and the bar must be full by then.
        NewUpdateActivity update = open(NewUpdateActivity.class, new Intent());
        NewWordsActivity words = follow(NewWordsActivity.class);
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.progressBar_update)).getProgress());
        // The quiz is ready only once its no-words message is gone, which means the plan's words
        // have been loaded.
        waitFor(() -> words.findViewById(R.id.tv_show_noWords).getVisibility() == View.GONE);
        return words;
    }

    /**
     * Counts stored words by book id, for example 14 for book 1 after a full download.
     */
    private static int rows(String bid) {
        return LitePal.where("Bid = ?", bid).find(WordDatabase.class).size();
    }

    /** Taps the choice showing the current word's meaning, or another one; answers the card that opens. */
    private NewWordsDetailActivity choose(NewWordsActivity words, boolean right) {
        GridView grid = words.findViewById(R.id.gv_words);
        // The meaning shown on the quiz is the key: a choice whose text equals it is right, and
        // the loop taps the first choice of the kind asked for.
        String meaning = text(words, R.id.ll_two_name);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View choice = grid.getAdapter().getView(i, null, grid);
            if (((TextView) choice).getText().toString().equals(meaning) == right) {
                click(choice);
                NewWordsDetailActivity card = follow(NewWordsDetailActivity.class);
                // Whichever choice was tapped, the card shows the meaning of the current word.
                assertEquals(meaning, text(card, R.id.tv_words_fanyi));
                return card;
            }
        }
        // Reached when no choice of the wanted kind exists, for example asking for a right one
        // when the meaning is not among the grid's choices.
        throw new AssertionError("no such choice");
    }

    @Test
    public void theBooksVersionDecidesAFreshDownload() {
        userWithPlan("1");
        study();
        // A first download stores all 14 words of book 1 and records version 2 for the book.
        assertEquals(14, rows("1"));
        assertEquals("2", SharedPreferencesUtils.getVersion(RuntimeEnvironment.getApplication(), "1"));

        // With the rows removed but the version unchanged, the first reopen still downloads once
        // more, and the second keeps the table empty, so the final zero shows the version alone
        // decides from then on.
        LitePal.deleteAll(WordDatabase.class, "Bid = ?", "1");
        open(NewUpdateActivity.class, new Intent()); // same version: rebuilt once more, then kept
        started(NewWordsActivity.class);
        assertEquals(14, rows("1"));
        LitePal.deleteAll(WordDatabase.class, "Bid = ?", "1");
        open(NewUpdateActivity.class, new Intent());
        started(NewWordsActivity.class);
        assertEquals(0, rows("1"));
    }

    @Test
    public void aWordListThatCannotBeFetchedIsToldAndTheUpdateCloses() {
        userWithPlan("1");
        String url = Constant.getBookWords;
        // The word-list address is redirected to an unreachable host so the request fails; finally
        // restores it because the field is static and would otherwise stay changed for the tests
        // that run after this one.
        Constant.getBookWords = url.replace("www.study-api.example", "www.unreachable.example");
        try {
            NewUpdateActivity update = open(NewUpdateActivity.class, new Intent());
            // The failed request shows the network toast and closes the update screen.
            toast("网络不稳定");
            assertTrue(update.isFinishing());
        } finally {
            Constant.getBookWords = url;
        }
    }

    @Test
    public void rightAndWrongAnswersLeadToTheEndOfThePlan() {
        String uid = userWithPlan("1");
        NewWordsActivity words = study();
        // Four new words are due with four choices each; the example sentence marks the current
        // word's reading, がくせい, with a colour span.
        assertEquals("需新学:4", text(words, R.id.tv_need_lean));
        assertEquals(4, ((GridView) words.findViewById(R.id.gv_words)).getAdapter().getCount());
        Spanned sentence = (Spanned) ((TextView) words.findViewById(R.id.tv_sentence_show)).getText();
        ForegroundColorSpan[] marked = sentence.getSpans(0, sentence.length(), ForegroundColorSpan.class);
        assertEquals("がくせい", sentence.subSequence(sentence.getSpanStart(marked[0]), sentence.getSpanEnd(marked[0])).toString());

        // Tapping the prompt reveals the full sentence with its reading, plus the Chinese
        // translation.
        click(words.findViewById(R.id.rl_words_prompt));
        assertEquals(View.VISIBLE, words.findViewById(R.id.tv_sentence_show_two).getVisibility());
        assertEquals("私は学生（がくせい）です。", text(words, R.id.tv_sentence_show_two));
        assertEquals("我是学生。", text(words, R.id.ll_one_Chinese));

        // A wrong choice still opens the card for the current word, but after continuing the count
        // stays at 4 and 学生 is asked again.
        NewWordsDetailActivity card = choose(words, false);
        assertEquals("学生（がくせい）", text(card, R.id.tv_words_ci));
        assertEquals("私は学生（がくせい）です。", text(card, R.id.tv_words_liju));
        click(card.findViewById(R.id.rl_continue));
        assertEquals("需新学:4", text(words, R.id.tv_need_lean));
        assertEquals("学生", text(words, R.id.ll_two_name));

        // Four right answers clear the day: after the first, the previous word's summary appears
        // and the count drops to 3, and after the fourth the screen finishes and the server counts
        // 4.
        for (int i = 0; i < 4; i++) {
            card = choose(words, true);
            click(card.findViewById(R.id.rl_continue));
            if (i == 0) {
                assertEquals("学生（がくせい）名词学生", text(words, R.id.tv_word_beforeWords));
                assertEquals("需新学:3", text(words, R.id.tv_need_lean));
            }
        }
        assertTrue(words.isFinishing());
        waitFor(() -> checkCount(uid) == 4);
    }

    @Test
    public void theShortLastDayOfABookOpensWithItsChoices() {
        String uid = userWithPlan("1");
        // the days before it are over: the book's 14 words leave 2 for the last day
        assertEquals("ok", post(API + "learn/wordRecord.php", "{\"uid\":\"" + uid + "\",\"bid\":\"1\",\"wid\":\"112\",\"isRight\":1,\"isEnd\":1}"));
        NewWordsActivity words = study();
        assertEquals("需新学:2", text(words, R.id.tv_need_lean));
        assertEquals("看", text(words, R.id.ll_two_name));
        assertEquals(4, ((GridView) words.findViewById(R.id.gv_words)).getAdapter().getCount());
    }

    @Test
    public void cuttingAKnownWordPlaysItsSoundAndTellsTheServer() {
        // Book 3's first word is 车票; cutting it starts VideoService with the guo sound, moves on
        // to 房租, lowers the new count from 4 to 3 without adding a review, marks the stored word
        // with tag 301 as cut, and is counted once on the server.
        String uid = userWithPlan("3");
        NewWordsActivity words = study();
        assertEquals("车票", text(words, R.id.ll_two_name));
        click(words.findViewById(R.id.iv_cut_word));
        Intent sound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VideoService.class.getName(), sound.getComponent().getClassName());
        assertEquals(R.raw.guo, sound.getIntExtra("musicId", 0));
        waitFor(() -> "房租".equals(text(words, R.id.ll_two_name)));
        assertEquals("需新学:3", text(words, R.id.tv_need_lean));
        assertEquals("需复习:0", text(words, R.id.tv_need_review));
        assertEquals(1, LitePal.where("Tag = ? and cut = ?", "301", "1").find(WordDatabase.class).size());
        waitFor(() -> checkCount(uid) == 1);

        // cutting the last word ends the plan: the words answered on the way count as learned
        for (int i = 0; i < 2; i++) {
            click(choose(words, true).findViewById(R.id.rl_continue));
        }
        assertEquals("地址", text(words, R.id.ll_two_name));
        click(words.findViewById(R.id.iv_cut_word));
        waitFor(words::isFinishing);
        waitFor(() -> checkCount(uid) == 4);
    }

    @Test
    public void aCutTappedBeforeTheWordsArriveIsIgnored() {
        userWithPlan("3");
        // The update screen is opened only to start the download; the quiz is then just created,
        // so the cut tap lands before the plan answer is handled.
        open(NewUpdateActivity.class, new Intent());
        started(NewWordsActivity.class);
        NewWordsActivity words = create(NewWordsActivity.class); // the plan's answer is not handled yet
        words.findViewById(R.id.iv_cut_word).performClick();
        // Once the answer is handled the first word is still 车票, so the early tap skipped nothing.
        waitFor(() -> "车票".equals(text(words, R.id.ll_two_name)));
    }

    @Test
    public void theTipShowsOnceAndTheHornSaysTheWord() {
        userWithPlan("1");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each created player is recorded, and the audio address is given a 300 ms duration with
        // no preparation delay, so the horn's player can be found and can reach the started state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.study-app.example/audio/w101.mp3"),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        NewWordsActivity words = study();
        View tip = words.findViewById(R.id.rl_words_tip);
        // The tip shows on first study, and a tap hides it.
        assertEquals(View.VISIBLE, tip.getVisibility());
        click(tip);
        assertEquals(View.GONE, tip.getVisibility());

        click(words.findViewById(R.id.mhv_words_voice));
        // The newest player is the horn's, and its data source must be the current word's audio
        // address.
        ShadowMediaPlayer horn = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource("http://www.study-app.example/audio/w101.mp3"), horn.getDataSource());
        waitFor(() -> horn.getState() == ShadowMediaPlayer.State.STARTED);

        // A new quiz screen keeps the tip hidden, so the tap is remembered beyond the first
        // screen.
        NewWordsActivity again = open(NewWordsActivity.class, new Intent());
        assertEquals(View.GONE, again.findViewById(R.id.rl_words_tip).getVisibility());
    }
}
