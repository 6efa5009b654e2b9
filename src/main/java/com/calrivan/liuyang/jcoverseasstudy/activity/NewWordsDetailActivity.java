/*
 * Shows one word's details from the starting Intent, plays its example sentence, and lets the
 * learner replay the word or sentence audio. Tapping continue may just close the screen. When the
 * studied-word count equals the study plan's count, it instead fetches the plan's word ids and
 * records the last one as finished. Otherwise it marks the word result, posts an EventBus message
 * and resets a stored choose flag. Both horn views are stopped in onDestroy.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.MessageEvent;
import com.calrivan.liuyang.jcoverseasstudy.model.PlanWordBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;
import com.calrivan.liuyang.jcoverseasstudy.view.myHorn.MyHornView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 背单词的展示部分
 */

public class NewWordsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_words_lijufanyi)
    public TextView tv_words_lijufanyi;
    @BindView(R.id.tv_words_liju)
    public TextView tv_words_liju;
    @BindView(R.id.tv_words_fanyi)
    public TextView tv_words_fanyi;
    @BindView(R.id.tv_words_yinbiao)
    public TextView tv_words_yinbiao;
    @BindView(R.id.tv_words_ci)
    public TextView tv_words_ci;
    @BindView(R.id.mhv_detail_voice)
    public MyHornView myHornView;
    @BindView(R.id.mhv_detail_jVoice)
    public MyHornView myHornView_J;
    @BindView(R.id.rl_continue)
    public RelativeLayout rl_continue;
    @BindView(R.id.iv_words_pic)
    public ImageView iv_words_pic;
    //网络返回计划单词
    PlanWordBean resultBean;
    public int globalTag;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A choose of 1 makes continue only close the screen. Any other value, including the
        // default 0 when the extra is absent, runs the study-plan path.
        int choose = intent.getIntExtra("choose", 0);
        String Ja = intent.getStringExtra("Ja");
        String Cx = intent.getStringExtra("Cx");
        String Pic = intent.getStringExtra("Pic");
        String Je = intent.getStringExtra("Je");
        String Ce = intent.getStringExtra("Ce");
        String Ch = intent.getStringExtra("Ch");
        String Jaudio = intent.getStringExtra("Jaudio");
        String Jsentence = intent.getStringExtra("Jsentence");

        // Tag keys the audio: the word plays under "" + Tag and the sentence under "J" + Tag, so
        // the two clips never share a key.
        int Tag = intent.getIntExtra("tag", 0);

        String bid = SharedPreferencesUtils.getSBid(this);
        tv_words_ci.setText(Ja);
        tv_words_yinbiao.setText(Cx);
        tv_words_fanyi.setText(Ch);
        //加载图片
        Glide.with(this).
                load(Pic).
                into(iv_words_pic);
        //日语句子
        tv_words_liju.setText(Je);
        //中文翻译
        tv_words_lijufanyi.setText(Ce);

        //播放句子
        myHornView_J.Play(Jsentence, "J" + Tag, this);
        // Both counts are read once here, and the click handler captures these values, so later
        // changes to either store are not seen. With empty stores, wordsNum is 0 and the plan size
        // is 8, so the else branch runs.
        SharedPreferences sp = getSharedPreferences("words", Context.MODE_PRIVATE);
        int wordsNum = sp.getInt("wordsNum", 0);

        SharedPreferences sp1 = getSharedPreferences("StudyPlan", Context.MODE_PRIVATE);
        int number = sp1.getInt("wordsNum", 8);
        rl_continue.setOnClickListener(view -> {
            if (choose == 1) {
                finish();
            } else {
                // Only an exact match counts. With a plan of 8, a wordsNum of 7 or 9 both take the
                // else branch.
                if (wordsNum == number) {
                    String url = Constant.getPlanWords + SharedPreferencesUtils.getUid(NewWordsDetailActivity.this) + "&bid=" + bid;
                    OkHttpManager.getInstance().getRequest(url, new LoadCallBack<String>(NewWordsDetailActivity.this) {
                        @Override
                        protected void onSuccess(Call call, Response response, String s) {
                            Gson gson = new Gson();
                            resultBean = gson.fromJson(s, PlanWordBean.class);
                            Map<String, String> params = new HashMap<>();
                            JSONObject json = new JSONObject();
                            int size = resultBean.getRv().getList().size();
                            // The last id in the returned list is the one reported. An empty list
                            // makes size - 1 equal -1, and get throws.
                            String lastWordId = resultBean.getRv().getList().get(size - 1);
                            try {
                                json.put("uid", SharedPreferencesUtils.getUid(NewWordsDetailActivity.this));
                                json.put("bid", SharedPreferencesUtils.getSBid(NewWordsDetailActivity.this));
                                // The record marks that word as right and as the end of the plan.
                                // It is sent as one JSON string under the form key data.
                                json.put("type", 1);
                                json.put("wid", lastWordId);
                                json.put("isRight", 1);
                                json.put("isEnd", 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            params.put("data", json.toString());
                            OkHttpManager.getInstance().postRequest(Constant.wordRecord, new LoadCallBack<String>(NewWordsDetailActivity.this) {
                                @Override
                                protected void onSuccess(Call call, Response response, String s) {
                                    finish();
                                }

                                @Override
                                protected void onError(Call call, int statusCode, Exception e) {
                                    Log.d("xcdsadsads", "onError: " + e.toString());
                                    ToastUtil.showShortToast("服务器错误");
                                }
                            }, params);
                        }

                        @Override
                        protected void onError(Call call, int statusCode, Exception e) {
                            ToastUtil.showShortToast("服务器错误");
                        }
                    });
                } else {
                    // Other screens learn of the result through both the stored flag and the
                    // EventBus event. The choose value in the words store is reset to 0,
                    // separately from the Intent's choose.
                    SharedPreferencesUtils.setWordsResult(NewWordsDetailActivity.this, true);
                    EventBus.getDefault().post(new MessageEvent("继续背单词"));
                    SharedPreferences sp2 = getSharedPreferences("words", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp2.edit();
                    editor.putInt("choose", 0);
                    editor.apply();
                    // The plan-end branch above closes the screen only once its record is posted,
                    // and stays open on a failure, so that continue can be tapped again.
                    finish();
                }
            }
        });
        myHornView.setOnClickListener(view -> {
            // Stops the sentence clip before playing the word so the two horns do not sound at
            // once. The sentence horn below does the same in reverse.
            myHornView_J.onStop();
            myHornView.Play(Jaudio, "" + Tag, NewWordsDetailActivity.this);

        });
        myHornView_J.setOnClickListener(view -> {
            myHornView.onStop();
            myHornView_J.Play(Jsentence, "J" + Tag, NewWordsDetailActivity.this);
        });
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_words_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both players when the screen goes away, including the sentence that started
        // playing on its own in onCreate.
        myHornView_J.onStop();
        myHornView.onStop();
    }
}
