/*
 * Runs a vocabulary session. It fetches the plan's word ids for the stored user and book, looks
 * each one up in the local LitePal table to build OneWordsBean entries, and shows one word at a
 * time with its example sentence, audio and a grid of answer choices. Every screen update goes
 * through the main-thread mHandler: network callbacks post message codes, and message 9 builds the
 * word list and draws the first word. Progress is kept in the "words" preferences as the current
 * index plus a wrong-answer flag. After a cut, message 9999 advances the index and posts a
 * MessageEvent, which Event() uses to redraw. Event() depends on the list that message 9 builds,
 * so it must not run before that message.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.MainActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.VideoService;
import com.calrivan.liuyang.jcoverseasstudy.adapter.words.GridViewAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.MessageEvent;
import com.calrivan.liuyang.jcoverseasstudy.model.OneWordsBean;
import com.calrivan.liuyang.jcoverseasstudy.model.PlanWordBean;
import com.calrivan.liuyang.jcoverseasstudy.model.WordDatabase;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;
import com.calrivan.liuyang.jcoverseasstudy.view.myHorn.MyHornView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class NewWordsActivity extends BaseActivity {

    @BindView(R.id.mhv_words_voice)
    public MyHornView myHornView;
    @BindView(R.id.tv_show_noWords)
    public RelativeLayout tv_show_noWords;
    @BindView(R.id.rl_words_tip)
    public RelativeLayout rl_tip;
    @BindView(R.id.gv_words)
    public GridView gridView;
    @BindView(R.id.tv_word_beforeWords)
    public TextView tv_word_beforeWords;
    @BindView(R.id.rl_words_home)
    public RelativeLayout rl_words_home;
    @BindView(R.id.tv_need_lean)
    public TextView tv_need_lean;
    @BindView(R.id.tv_need_review)
    public TextView tv_need_review;

    @BindView(R.id.btn_word_back)
    public Button btn_back;
    @BindView(R.id.iv_cut_word)
    public Button iv_cut;
    @BindView(R.id.iv_cut_word_gif)
    public ImageView iv_cut_gif;
    //日语场景布局
    @BindView(R.id.rl_sentence_show)
    public RelativeLayout rl_sentence_show;
    @BindView(R.id.rl_words_prompt)
    public TextView rl_prompt;//点击这里查看完整例句
    @BindView(R.id.tv_sentence_show)
    public TextView tv_sentence_show;//例句
    @BindView(R.id.tv_sentence_show_two)
    public TextView tv_sentence_show_two;//隐藏显示的例句
    //第一种模式
    @BindView(R.id.ll_words_show_one)
    public RelativeLayout ll_one;
    @BindView(R.id.ll_words_show_two)
    public RelativeLayout ll_two;
    @BindView(R.id.ll_words_show_three)
    public LinearLayout ll_three;
    @BindView(R.id.ll_one_japan)
    public TextView tv_one_japan;
    @BindView(R.id.ll_one_Chinese)
    public TextView tv_one_Chinese;
    @BindView(R.id.ll_two_name)
    public TextView tv_two_name;
    @BindView(R.id.ll_two_mean)
    public TextView tv_two_mean;

    /**
     * uid and bid are read from preferences in onCreate and go into the plan request, the cut
     * request and the final word record.
     */
    private String uid;
    private String bid;//书籍id
    /**
     * Raw JSON of the plan response, kept so it can be forwarded unchanged to
     * NewWordsDetailActivity under the "data" extra.
     */
    private String resultData;//返回的词汇的数据
    private String TAG = "WordsActivityLogOut";
    /**
     * Words of this session in server order. Only message 9 assigns it, and it stays null until
     * then; wordsNum, wordsNum - 1 and 0 all index into it.
     */
    private List<OneWordsBean> dataBase;//数据源
    /**
     * Index into dataBase of the word on screen. It is persisted as "wordsNum" in the "words"
     * preferences, so a new launch resumes at the same word.
     */
    private int wordsNum;//背单词进行到第几个
    /**
     * Plan size. Message 9 sets it to dataBase.size() and writes it as "wordsNum" in the
     * "StudyPlan" preferences, which is where Event() reads it back with a default of 8.
     */
    private int numberPlan;//计划的单词量
    private GridViewAdapter adapter;
    /**
     * Answer options for the current word, built by random() and then shuffled; each branch of
     * random() puts the current word in it.
     */
    private List<OneWordsBean> aggregate;//选词的池子
    private PlanWordBean resultBean;
    /**
     * Loaded from the "judge" preference, not from "choose", and handed to the adapter as the
     * wrong-answer flag.
     */
    private int choose;
    private mHandler handler;
    /**
     * Number of words cut while this activity instance is alive. It is not persisted and only
     * lowers the review counter that Event() shows.
     */
    private int cutNumber = 0;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_words;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread in onCreate, so the handler is tied to the main looper and
        // its messages run there even when network callbacks post them.
        handler = new mHandler(this);
        // Registered here and unregistered in onDestroy; Event() receives the MessageEvent that
        // message 9999 posts after a cut.
        EventBus.getDefault().register(this);

        uid = SharedPreferencesUtils.getUid(this);
        bid = SharedPreferencesUtils.getSBid(this);
        // uid is appended directly after Constant.getPlanWords, followed by the book id as a bid
        // parameter.
        String url = Constant.getPlanWords + uid + "&bid=" + bid;
        OkHttpManager.getInstance().getRequest(url, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String s) {
                resultData = s;
                Gson gson = new Gson();
                // resultBean also holds the server id list that message 9 resolves; message 9999
                // takes the id for the final record from the same list.
                resultBean = gson.fromJson(resultData, PlanWordBean.class);
                // Only isend == 1 together with an empty list counts as a finished book. An empty
                // list with isend 0 goes to message 9, which finds no words and opens
                // NewUpdateActivity.
                if (resultBean.getRv().getIsend() == 1 && resultBean.getRv().getList().size() == 0) {
                    handler.sendEmptyMessage(99);
                } else {
                    handler.sendEmptyMessage(9);
                }

            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {
                // Message 101 only shows a toast, so the screen is closed here: without the plan
                // there is nothing to show.
                handler.sendEmptyMessage(101);
                finish();
            }
        });

        btn_back.setOnClickListener(view -> finish());
        iv_cut.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A tap before message 9 has built the word list has no word to cut and is ignored.
                if (dataBase == null) {
                    return;
                }
                // The button stays disabled until message 9999 turns it back on, so another tap
                // cannot send a second cut for the same word while the request is pending. On
                // error the activity finishes instead of re-enabling it.
                iv_cut.setClickable(false);
                // Starts VideoService with a raw sound resource passed under the "musicId" extra.
                Intent intent = new Intent(NewWordsActivity.this, VideoService.class);
                intent.putExtra("musicId", R.raw.guo);
                startService(intent);
                // The word is identified by its tag, the same value used to find its local row.
                String url = Constant.userCutWord + uid + "&bid=" + bid + "&wid=" + dataBase.get(wordsNum).getTag();
                OkHttpManager.getInstance().getRequest(url, new LoadCallBack<String>(NewWordsActivity.this) {
                    @Override
                    protected void onSuccess(Call call, Response response, String s) {
                        // Updating the local row and moving to the next word both happen in
                        // message 9999 on the main thread.
                        handler.sendEmptyMessage(9999);
                    }

                    @Override
                    protected void onError(Call call, int statusCode, Exception e) {
                        handler.sendEmptyMessage(101);
                        finish();
                    }
                });

            }
        });
        // When the stored flag is true the tip starts hidden. Tapping the tip hides it and calls
        // setIsShowTip to store that flag.
        boolean showTip = SharedPreferencesUtils.getIsShowTip(this);
        if (showTip) {
            rl_tip.setVisibility(View.GONE);
        }
        rl_tip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                rl_tip.setVisibility(View.GONE);
                SharedPreferencesUtils.setIsShowTip(NewWordsActivity.this);
            }
        });
    }

    /**
     * Redraws the screen for the word whose index is stored in the "words" preferences, so that
     * state must be written before the event is posted; message 9999 does this. It repeats the
     * drawing done in message 9 with two differences: the review counter subtracts cutNumber, and
     * the horn replays the sentence rather than the word audio.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        SharedPreferences sp1 = getSharedPreferences("words", Context.MODE_PRIVATE);
        // Two preference files use the same key "wordsNum": in "words" it is the current index,
        // and in "StudyPlan" it is the plan size written by message 9.
        wordsNum = sp1.getInt("wordsNum", 0);
        choose = sp1.getInt("judge", 0);
        SharedPreferences pre = getSharedPreferences("StudyPlan", Context.MODE_PRIVATE);
        numberPlan = pre.getInt("wordsNum", 8);

        // All three answer panels start hidden; message 0, 1 or 2 reveals one of them.
        ll_one.setVisibility(View.GONE);
        ll_two.setVisibility(View.GONE);
        ll_three.setVisibility(View.GONE);


        // Undoes what message 9999 showed for the previous word: the cut animation is hidden and
        // the cut button comes back.
        iv_cut_gif.setVisibility(View.GONE);
        iv_cut.setVisibility(View.VISIBLE);

        // The previous-word line appears only after the first word. It joins Ja, Cx and Ch of
        // index wordsNum - 1 with no separator.
        if (wordsNum == 0) {
            tv_word_beforeWords.setVisibility(View.GONE);
        } else {
            tv_word_beforeWords.setVisibility(View.VISIBLE);
            int wordsNumBefore = wordsNum - 1;
            String beforeWords = dataBase.get(wordsNumBefore).getJa() + dataBase.get(wordsNumBefore).getCx() + dataBase.get(wordsNumBefore).getCh();
            tv_word_beforeWords.setText(beforeWords);
            tv_word_beforeWords.setOnClickListener(view -> {
            });
        }

        String name = dataBase.get(wordsNum).getJa();
        String sentence = dataBase.get(wordsNum).getJe();
        SpannableString s = new SpannableString(sentence);

        // When the word has text between full-width parentheses, that text is compiled as a
        // regular expression and every match in the example sentence is coloured. For a word
        // "X（abc）" the pattern is "abc", and each "abc" in the sentence gets the colour. Regex
        // metacharacters inside the parentheses keep their regex meaning.
        if (name.contains("（") && name.contains("）")) {
            String JG = name.substring(name.indexOf("（") + 1, name.indexOf("）"));
            Log.d(TAG, "Event: " + JG);
            Pattern p = Pattern.compile(JG);
            Matcher m = p.matcher(s);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#7EAEDC")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The coloured copy shows first. The plain copy in tv_sentence_show_two replaces it when
        // message 0, 1 or 2 reveals an answer panel.
        tv_sentence_show.setText(s);
        tv_sentence_show_two.setText(sentence);
        tv_sentence_show_two.setVisibility(View.GONE);
        tv_sentence_show.setVisibility(View.VISIBLE);

        rl_sentence_show.setVisibility(View.VISIBLE);//显示日本例句
        // Plays the example-sentence value, keyed by "J" followed by the word's tag.
        myHornView.Play(dataBase.get(wordsNum).getJsentence(), "J" + dataBase.get(wordsNum).getTag(), this);

        // With a plan of 10, index 3 and one cut so far, the counters show 7 to learn and 2 to
        // review.
        int need_lean = numberPlan - wordsNum;
        String s_need_lean = "需新学:" + need_lean;
        String s_need_review = "需复习:" + (wordsNum - cutNumber);
        tv_need_lean.setText(s_need_lean);
        tv_need_review.setText(s_need_review);
        // random() counts back from the first word's tag to find filler options when the list
        // holds fewer than four words.
        aggregate = random(dataBase, dataBase.size(), wordsNum, dataBase.get(0).getTag());
        Collections.shuffle(aggregate);//打乱顺序
        // The adapter gets the handler, the correct Ja, the index, the wrong-answer flag and the
        // tag of the current word.
        adapter = new GridViewAdapter(this, handler, aggregate, dataBase.get(wordsNum).getJa(), wordsNum, choose, dataBase.get(wordsNum).getTag());
        gridView.setAdapter(adapter);

        // Texts for the answer panels: the first panel shows Je and Ce of the current word, the
        // second shows Ch and Cx.
        tv_one_japan.setText(dataBase.get(wordsNum).getJe());
        tv_one_Chinese.setText(dataBase.get(wordsNum).getCe());
        tv_two_name.setText(dataBase.get(wordsNum).getCh());
        tv_two_mean.setText(dataBase.get(wordsNum).getCx());

        // These listeners are set again on every redraw and replace the ones that message 9
        // installed.
        rl_words_home.setOnClickListener(view -> {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        });

        // From here on, a tap stops playback and restarts the sentence for the current word.
        myHornView.setOnClickListener(view -> {
            myHornView.onStop();
            try {
                myHornView.Play(dataBase.get(wordsNum).getJsentence(), "J" + dataBase.get(wordsNum).getTag(), this);
            } catch (IndexOutOfBoundsException e) {
                myHornView.Play(dataBase.get(wordsNum).getJsentence(), "J" + dataBase.get(wordsNum - 1).getTag(), this);
            }

        });
        // A tap on the prompt goes through message 0, which reveals the full sentence and the
        // first answer panel.
        rl_prompt.setOnClickListener(view -> {
            handler.sendEmptyMessage(0);
        });
        tv_show_noWords.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myHornView.onStop();
        // A null token removes every message still queued at this point, so none of them runs
        // against the closed screen's views.
        handler.removeCallbacksAndMessages(null);
        // The isRegistered check means unregister is called only while the activity is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //创建传值的handler
    private static class mHandler extends Handler {
        /**
         * The handler holds the activity through a WeakReference, so queued messages do not keep a
         * finished activity alive; once the activity has been collected, messages are ignored.
         * This class itself sends codes 0, 9, 99, 101 and 9999, and the handler is also passed to
         * GridViewAdapter.
         */
        private WeakReference<NewWordsActivity> activityWeakReference;

        mHandler(NewWordsActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewWordsActivity activity = activityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    // Reveals the plain sentence and the first answer panel, then replays the
                    // sentence audio. tv_one_japan is shown only for words of type 1; message 9
                    // gives every word type 2, so for this list it stays hidden.
                    case 0:
                        activity.tv_sentence_show_two.setVisibility(View.VISIBLE);
                        activity.tv_sentence_show.setVisibility(View.GONE);

                        if (activity.dataBase.get(activity.wordsNum).getType() == 1) {
                            activity.tv_one_japan.setVisibility(View.VISIBLE);
                        } else {
                            activity.tv_one_japan.setVisibility(View.GONE);
                        }

                        activity.ll_one.setVisibility(View.VISIBLE);
                        activity.ll_two.setVisibility(View.GONE);
                        activity.ll_three.setVisibility(View.GONE);
                        activity.myHornView.Play(activity.dataBase.get(activity.wordsNum).getJsentence(), "J" + activity.dataBase.get(activity.wordsNum).getTag(), activity);
                        break;
                    // Cases 1 and 2 show the second or third panel instead, and likewise swap the
                    // coloured sentence for the plain one.
                    case 1:
                        activity.tv_sentence_show_two.setVisibility(View.VISIBLE);
                        activity.tv_sentence_show.setVisibility(View.GONE);
                        activity.ll_one.setVisibility(View.GONE);
                        activity.ll_two.setVisibility(View.VISIBLE);
                        activity.ll_three.setVisibility(View.GONE);
                        break;
                    case 2:
                        activity.tv_sentence_show_two.setVisibility(View.VISIBLE);
                        activity.tv_sentence_show.setVisibility(View.GONE);
                        activity.ll_one.setVisibility(View.GONE);
                        activity.ll_two.setVisibility(View.GONE);
                        activity.ll_three.setVisibility(View.VISIBLE);
                        break;
                    // Stops the audio, stores a true word result and opens NewWordsDetailActivity
                    // with every field of the current word, plus bid and the raw plan JSON.
                    case 3:
                        activity.myHornView.onStop();
                        SharedPreferencesUtils.setWordsResult(activity, true);
                        Intent intent = new Intent(activity, NewWordsDetailActivity.class);
                        intent.putExtra("Ja", activity.dataBase.get(activity.wordsNum).getJa());
                        intent.putExtra("Cx", activity.dataBase.get(activity.wordsNum).getCx());
                        intent.putExtra("Pic", activity.dataBase.get(activity.wordsNum).getPic());
                        intent.putExtra("Je", activity.dataBase.get(activity.wordsNum).getJe());
                        intent.putExtra("Ce", activity.dataBase.get(activity.wordsNum).getCe());
                        intent.putExtra("Ch", activity.dataBase.get(activity.wordsNum).getCh());
                        intent.putExtra("Jaudio", activity.dataBase.get(activity.wordsNum).getJaudio());
                        intent.putExtra("Id", activity.dataBase.get(activity.wordsNum).getId());
                        intent.putExtra("Jsentence", activity.dataBase.get(activity.wordsNum).getJsentence());
                        intent.putExtra("Jvideo", activity.dataBase.get(activity.wordsNum).getJvideo());
                        intent.putExtra("tag", activity.dataBase.get(activity.wordsNum).getTag());
                        intent.putExtra("bid", activity.bid);
                        intent.putExtra("data", activity.resultData);

                        activity.startActivity(intent);

                        // On the last planned word this screen closes behind the detail screen;
                        // with a plan of 8, that is index 7.
                        if (activity.wordsNum == activity.numberPlan - 1) {
                            activity.finish();
                        }
                        break;
                    case 4:
                        //选了错词，记录后跳转到单词详情
                        activity.myHornView.onStop();
                        SharedPreferences sp = activity.getSharedPreferences("words", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // "judge" = 1 records that the current word was answered wrongly. Event()
                        // reads it back and passes it to the adapter. It is reset to 0 when a right
                        // answer or a cut moves on to the next word.
                        editor.putInt("judge", 1);
                        editor.apply();
                        // Unlike case 3, wordsNum is left unchanged and the screen never finishes
                        // here, so the same word stays current.
                        Intent intent1 = new Intent(activity, NewWordsDetailActivity.class);
                        intent1.putExtra("Ja", activity.dataBase.get(activity.wordsNum).getJa());
                        intent1.putExtra("Cx", activity.dataBase.get(activity.wordsNum).getCx());
                        intent1.putExtra("Pic", activity.dataBase.get(activity.wordsNum).getPic());
                        intent1.putExtra("Je", activity.dataBase.get(activity.wordsNum).getJe());
                        intent1.putExtra("Ce", activity.dataBase.get(activity.wordsNum).getCe());
                        intent1.putExtra("Ch", activity.dataBase.get(activity.wordsNum).getCh());
                        intent1.putExtra("Jaudio", activity.dataBase.get(activity.wordsNum).getJaudio());
                        intent1.putExtra("Id", activity.dataBase.get(activity.wordsNum).getId());
                        intent1.putExtra("Jsentence", activity.dataBase.get(activity.wordsNum).getJsentence());
                        intent1.putExtra("Jvideo", activity.dataBase.get(activity.wordsNum).getJvideo());
                        intent1.putExtra("tag", activity.dataBase.get(activity.wordsNum).getTag());
                        intent1.putExtra("bid", activity.bid);
                        intent1.putExtra("data", activity.resultData);
                        activity.startActivity(intent1);
                        break;

                    default:
                        break;
                    // Builds dataBase from the server ids and draws the first word. This is the
                    // only place dataBase is assigned.
                    case 9:
                        activity.dataBase = new ArrayList<>();
                        int wordCount = activity.resultBean.getRv().getList().size();
                        Log.d(activity.TAG, "handleMessage: " + wordCount);
                        for (int i = 0; i < wordCount; i++) {
                            // Each word id from the server is resolved against the local table by
                            // Tag. An id with no local row makes get(0) throw, and only that id is
                            // skipped; the ids after it are still resolved.
                            List<WordDatabase> PhraseBeans = LitePal.where("Tag = ?", activity.resultBean.getRv().getList().get(i)).find(WordDatabase.class);
                            OneWordsBean dataBase2 = new OneWordsBean();
                            try {
                                dataBase2.setJa(PhraseBeans.get(0).getJa());
                                dataBase2.setCx(PhraseBeans.get(0).getCx());
                                dataBase2.setCh(PhraseBeans.get(0).getCh());
                                dataBase2.setPic(PhraseBeans.get(0).getPic());
                                dataBase2.setJe(PhraseBeans.get(0).getJe());
                                dataBase2.setCe(PhraseBeans.get(0).getCe());
                                dataBase2.setJaudio(PhraseBeans.get(0).getJaudio());
                                dataBase2.setJsentence(PhraseBeans.get(0).getJsentence());
                                dataBase2.setJvideo(PhraseBeans.get(0).getJvideo());
                                dataBase2.setId(PhraseBeans.get(0).getId());
                                dataBase2.setTag(PhraseBeans.get(0).getTag());
                                // Every word built here is marked type 2.
                                dataBase2.setType(2);

                            activity.dataBase.add(dataBase2);
                            Log.d(activity.TAG, "handleMessage: " + PhraseBeans.get(0).getJa());
                            }catch (Exception e){
                                continue;
                            }
                        }
                        // If no id could be found locally, the stored version for this book is
                        // reset to "0" and NewUpdateActivity opens in place of this screen.
                        if (activity.dataBase.size() == 0) {
                            SharedPreferencesUtils.saveVersion(activity, "0", activity.bid+"");
                            Intent intent2 = new Intent(activity, NewUpdateActivity.class);
                            activity.startActivity(intent2);
                            activity.finish();
                            break;
                        }
                        SharedPreferences sp1 = activity.getSharedPreferences("words", Context.MODE_PRIVATE);
                        // The saved index must be below dataBase.size(), since it is used for the
                        // first get(wordsNum) below.
                        activity.wordsNum = sp1.getInt("wordsNum", 0);
                        activity.choose = sp1.getInt("judge", 0);
                        // The plan size is the number of words resolved locally, which is smaller
                        // than the number of ids the server returned when some were skipped above.
                        activity.numberPlan = activity.dataBase.size();

                        SharedPreferences pre1 = activity.getSharedPreferences("StudyPlan", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = pre1.edit();
                        // clear() removes every other key in "StudyPlan" before the plan size is
                        // written back.
                        editor1.clear();
                        editor1.putInt("wordsNum", activity.numberPlan);
                        editor1.apply();


                        // From here the drawing matches Event(), which runs instead of this code
                        // on the redraw after each cut.
                        if (activity.wordsNum == 0) {
                            activity.tv_word_beforeWords.setVisibility(View.GONE);
                        } else {
                            activity.tv_word_beforeWords.setVisibility(View.VISIBLE);
                            int wordsNumBefore = activity.wordsNum - 1;
                            String beforeWord = activity.dataBase.get(wordsNumBefore).getJa() + activity.dataBase.get(wordsNumBefore).getCx() + activity.dataBase.get(wordsNumBefore).getCh();
                            activity.tv_word_beforeWords.setText(beforeWord);
                            activity.tv_word_beforeWords.setOnClickListener(view -> {
                            });
                        }
                        String name = activity.dataBase.get(activity.wordsNum).getJa();
                        String sentence = activity.dataBase.get(activity.wordsNum).getJe();
                        SpannableString s = new SpannableString(sentence);


                        // Same parenthesis-based highlighting as in Event().
                        if (name.contains("（") && name.contains("）")) {
                            String JG = name.substring(name.indexOf("（") + 1, name.indexOf("）"));
                            Log.d(activity.TAG, "Event: " + JG);
                            Pattern p = Pattern.compile(JG);
                            Matcher m = p.matcher(s);
                            while (m.find()) {
                                int start = m.start();
                                int end = m.end();
                                s.setSpan(new ForegroundColorSpan(Color.parseColor("#7EAEDC")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }

                        activity.tv_sentence_show.setText(s);
                        activity.tv_sentence_show_two.setText(sentence);
                        //显示日本例句
                        activity.rl_sentence_show.setVisibility(View.VISIBLE);
                        activity.tv_sentence_show_two.setVisibility(View.GONE);
                        Log.d(activity.TAG, activity.dataBase.get(activity.wordsNum).getJsentence());
                        activity.myHornView.Play(activity.dataBase.get(activity.wordsNum).getJsentence(), "J" + activity.dataBase.get(activity.wordsNum).getTag(), activity);

                        // cutNumber is still 0 here, because a cut needs dataBase, so the review
                        // counter equals the index.
                        int need_lean = activity.numberPlan - activity.wordsNum;
                        String s_need_lean = "需新学:" + need_lean;
                        String s_need_review = "需复习:" + activity.wordsNum;
                        activity.tv_need_lean.setText(s_need_lean);
                        activity.tv_need_review.setText(s_need_review);

                        // Builds the options the same way as Event(), counting fillers back from
                        // the first word's tag.
                        activity.aggregate = random(activity.dataBase, activity.dataBase.size(), activity.wordsNum, activity.dataBase.get(0).getTag());
                        Collections.shuffle(activity.aggregate);//打乱顺序
                        activity.adapter = new GridViewAdapter(activity, activity.handler, activity.aggregate, activity.dataBase.get(activity.wordsNum).getJa(), activity.wordsNum, activity.choose, activity.dataBase.get(activity.wordsNum).getTag());
                        Log.d(activity.TAG, activity.dataBase.get(activity.wordsNum).getJa());
                        activity.gridView.setAdapter(activity.adapter);

                        activity.tv_one_japan.setText(activity.dataBase.get(activity.wordsNum).getJe());
                        activity.tv_one_Chinese.setText(activity.dataBase.get(activity.wordsNum).getCe());
                        activity.tv_two_name.setText(activity.dataBase.get(activity.wordsNum).getCh());
                        activity.tv_two_mean.setText(activity.dataBase.get(activity.wordsNum).getCx());

                        activity.rl_words_home.setOnClickListener(view -> {
                            Intent intent2 = new Intent(activity, MainActivity.class);
                            activity.startActivity(intent2);
                            activity.finish();

                        });
                        // This first horn listener plays Jaudio keyed by the bare tag. Event()
                        // later replaces it with one that plays the sentence keyed by "J" plus the
                        // tag.
                        activity.myHornView.setOnClickListener(view -> activity.myHornView.Play(activity.dataBase.get(activity.wordsNum).getJaudio(), activity.dataBase.get(activity.wordsNum).getTag() + "", activity));
                        activity.rl_prompt.setOnClickListener(view -> activity.handler.sendEmptyMessage(0));
                        activity.tv_show_noWords.setVisibility(View.GONE);
                        break;
                    // Reached when the server reports the book finished with no words left.
                    case 99:
                        ToastUtil.showShortToast("恭喜您完成了这本教材");
                        activity.finish();
                        break;
                    // Shows a toast only; every sender of 101 in this class also calls finish()
                    // itself.
                    case 101:
                        ToastUtil.showShortToast("服务器错误");
                        break;
                    // Runs after the server accepts a cut. It counts the cut, swaps the cut button
                    // for the animation and marks the word's local row with cut = "1", matched by
                    // tag.
                    case 9999:
                        activity.cutNumber++;
                        activity.iv_cut_gif.setVisibility(View.VISIBLE);
                        activity.iv_cut.setVisibility(View.GONE);
                        ContentValues values = new ContentValues();
                        values.put("cut", "1");
                        LitePal.updateAll(WordDatabase.class, values, "Tag = ?", activity.dataBase.get(activity.wordsNum).getTag() + "");
                        // If another word follows, the index advances and is saved with judge and
                        // choose reset to 0, and the MessageEvent makes Event() redraw. With 5
                        // words and index 3 the next word is index 4; at index 4 the session ends
                        // instead.
                        if ((activity.wordsNum + 1) < activity.dataBase.size()) {
                            if (activity.myHornView != null) {
                                activity.myHornView.onStop();
                            }
                            activity.wordsNum++;
                            SharedPreferences sp2 = activity.getSharedPreferences("words", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = sp2.edit();
                            editor2.putInt("wordsNum", activity.wordsNum);
                            editor2.putInt("judge", 0);
                            editor2.putInt("choose", 0);
                            editor2.apply();
                            // The post comes from the main thread to a MAIN-mode subscriber, so
                            // EventBus calls Event() directly before post returns, and Event()
                            // hides the animation again.
                            EventBus.getDefault().post(new MessageEvent("继续背单词"));

                        } else {
                            Map<String, String> params = new HashMap<>();
                            JSONObject json = new JSONObject();
                            // The final record uses the last id of the server list, not of
                            // dataBase, and sends isEnd = 1. The screen closes when that post
                            // succeeds; on failure it shows the error and closes too.
                            int size = activity.resultBean.getRv().getList().size();
                            String lastWordId = activity.resultBean.getRv().getList().get(size-1);
                            try {
                                json.put("uid", SharedPreferencesUtils.getUid(activity));
                                json.put("bid", SharedPreferencesUtils.getSBid(activity));
                                json.put("type", 1);
                                json.put("wid", lastWordId);
                                json.put("isRight", 1);
                                json.put("isEnd", 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The JSON object is sent as a single form parameter named "data".
                            params.put("data", json.toString());
                            OkHttpManager.getInstance().postRequest(Constant.wordRecord, new LoadCallBack<String>(activity) {
                                @Override
                                protected void onSuccess(Call call, Response response, String s) {
                                    activity.finish();
                                }

                                @Override
                                protected void onError(Call call, int statusCode, Exception e) {
                                    Log.d("xcdsadsads", "onError: " + e.toString());
                                    activity.handler.sendEmptyMessage(101);
                                    activity.finish();
                                }
                            }, params);
                        }
                        // Runs on both branches and re-enables the button that was disabled when
                        // it was tapped.
                        activity.iv_cut.setClickable(true);
                        break;
                }

            }
        }
    }

    //选词的随机池
    private static List<OneWordsBean> random(List<OneWordsBean> dataBase, int maxValue, int NowNum, int Tag) {
        // Returns the answer options for the current word. Lists of one to three words include all
        // their words plus local filler words, giving at most four options. Longer lists give
        // exactly four: three other random words and the current one.
        String TAG = "WordsActivityLogOut";
        List<Integer> list = new ArrayList<>();
        Random r = new Random();

        // The branch is chosen by list size, not by maxValue. Callers pass dataBase.size() for
        // both, and message 9 never leaves the list empty.
        int randomSize = dataBase.size();
        List<OneWordsBean> result = new ArrayList<>();
        // fillerEnd bounds the filler loops below, which all start at i = 4. Size 1 gives 7, so i
        // runs from 4 to 6; size 2 gives 6 (i is 4 and 5); size 3 gives 5 (i is 4 only).
        int fillerEnd = 8 - randomSize;
        switch (randomSize) {
            case 1:
                result.add(dataBase.get(0));
                for (int i = 4; i < fillerEnd; i++) {
                    // Filler tags count back from the first word's tag: with Tag 120 they are 111,
                    // 110 and 109. A tag with no local row is skipped, so the pool can end up with
                    // fewer than four words.
                    int NTag = Tag - i - 5;
                    List<WordDatabase> PhraseBeans = LitePal.where("Tag = ?", "" + NTag).find(WordDatabase.class);
                    if (PhraseBeans.isEmpty()) {
                        continue;
                    }
                    OneWordsBean dataBase2 = new OneWordsBean();
                    dataBase2.setJa(PhraseBeans.get(0).getJa());
                    dataBase2.setCx(PhraseBeans.get(0).getCx());
                    dataBase2.setCh(PhraseBeans.get(0).getCh());
                    dataBase2.setPic(PhraseBeans.get(0).getPic());
                    dataBase2.setJe(PhraseBeans.get(0).getJe());
                    dataBase2.setCe(PhraseBeans.get(0).getCe());
                    dataBase2.setJaudio(PhraseBeans.get(0).getJaudio());
                    dataBase2.setJsentence(PhraseBeans.get(0).getJsentence());
                    dataBase2.setJvideo(PhraseBeans.get(0).getJvideo());
                    dataBase2.setId(PhraseBeans.get(0).getId());
                    dataBase2.setTag(PhraseBeans.get(0).getTag());
                    dataBase2.setType(2);
                    result.add(dataBase2);
                }
                return result;
            // Holds both words of the list plus up to two fillers, at Tag - 9 and Tag - 10.
            case 2:
                result.add(dataBase.get(0));
                result.add(dataBase.get(1));
                Log.d(TAG, "random: " + fillerEnd);
                for (int i = 4; i < fillerEnd; i++) {
                    int NTag = Tag - i - 5;
                    List<WordDatabase> PhraseBeans = LitePal.where("Tag = ?", "" + NTag).find(WordDatabase.class);
                    if (PhraseBeans.isEmpty()) {
                        continue;
                    }
                    OneWordsBean dataBase2 = new OneWordsBean();
                    dataBase2.setJa(PhraseBeans.get(0).getJa());
                    dataBase2.setCx(PhraseBeans.get(0).getCx());
                    dataBase2.setCh(PhraseBeans.get(0).getCh());
                    dataBase2.setPic(PhraseBeans.get(0).getPic());
                    dataBase2.setJe(PhraseBeans.get(0).getJe());
                    dataBase2.setCe(PhraseBeans.get(0).getCe());
                    dataBase2.setJaudio(PhraseBeans.get(0).getJaudio());
                    dataBase2.setJsentence(PhraseBeans.get(0).getJsentence());
                    dataBase2.setJvideo(PhraseBeans.get(0).getJvideo());
                    dataBase2.setId(PhraseBeans.get(0).getId());
                    dataBase2.setTag(PhraseBeans.get(0).getTag());
                    dataBase2.setType(2);
                    result.add(dataBase2);
                }
                return result;
            // Holds the first word, at most one filler at Tag - 9, then the other two words. The
            // order does not matter because the caller shuffles.
            case 3:
                result.add(dataBase.get(0));
                for (int i = 4; i < fillerEnd; i++) {
                    int NTag = Tag - i - 5;
                    List<WordDatabase> PhraseBeans = LitePal.where("Tag = ?", "" + NTag).find(WordDatabase.class);
                    if (PhraseBeans.isEmpty()) {
                        continue;
                    }
                    OneWordsBean dataBase2 = new OneWordsBean();
                    dataBase2.setJa(PhraseBeans.get(0).getJa());
                    dataBase2.setCx(PhraseBeans.get(0).getCx());
                    dataBase2.setCh(PhraseBeans.get(0).getCh());
                    dataBase2.setPic(PhraseBeans.get(0).getPic());
                    dataBase2.setJe(PhraseBeans.get(0).getJe());
                    dataBase2.setCe(PhraseBeans.get(0).getCe());
                    dataBase2.setJaudio(PhraseBeans.get(0).getJaudio());
                    dataBase2.setJsentence(PhraseBeans.get(0).getJsentence());
                    dataBase2.setJvideo(PhraseBeans.get(0).getJvideo());
                    dataBase2.setId(PhraseBeans.get(0).getId());
                    dataBase2.setTag(PhraseBeans.get(0).getTag());
                    dataBase2.setType(2);
                    result.add(dataBase2);
                }
                result.add(dataBase.get(1));
                result.add(dataBase.get(2));
                return result;
            // Draws three distinct indices other than NowNum, each from 0 to maxValue - 1. With at
            // least four words, three such indices always exist, so the loop ends.
            default:
                Log.d(TAG, "NowNum: " + NowNum);
                Log.d(TAG, "maxValue: " + maxValue);
                while (list.size() < 3) {
                    int num = (r.nextInt(maxValue));
                    Log.d(TAG, "num: " + num);
                    if (!list.contains(num) && num != NowNum) {
                        list.add(num);
                    }
                }
                for (int i = 0; i < 3; i++) {
                    result.add(dataBase.get(list.get(i)));
                    Log.d(TAG, "random: " + String.valueOf(list.get(i)));
                }
                // The current word is added last; the caller's shuffle hides its position.
                result.add(dataBase.get(NowNum));
                Log.d(TAG, "random: " + "4c");
                return result;
        }
    }

}
