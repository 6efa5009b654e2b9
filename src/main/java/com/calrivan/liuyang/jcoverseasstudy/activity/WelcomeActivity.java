/*
 * Runs a five-second splash screen that can show an advertisement. A background thread counts down
 * and posts -1 each second to update the skip label, then -2 to open MainActivity. The skip area,
 * a tap on the ad, or onDestroy clears openMainOnTimeout and the queued messages, so the timeout
 * step does not launch MainActivity again. onResume requests an ad, and on success handler shows
 * the first ad's image and makes it open WebInformationActivity.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.MainActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.web.WebInformationActivity;
import com.calrivan.liuyang.jcoverseasstudy.model.AdvertisementBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;

import okhttp3.Call;
import okhttp3.Response;

public class WelcomeActivity extends BaseActivity {
    /**
     * Decremented by the countdown thread and read by the main-thread handler for the label.
     */
    private int countdownSeconds;
    private TextView tv_welcome_pass;
    private Boolean openMainOnTimeout = true;
    private ImageView iv_bj;
    private AdvertisementBean adverBean;
    @Override
    public int setLayout() {
        return R.layout.welcome;
    }

    @Override
    public void initView() {
        // Starting at 5, the loop posts a label at 5, 4, 3, 2 and 1, sleeping a second after each,
        // then exits at 0. That is about five seconds in all.
        countdownSeconds = 5;
        tv_welcome_pass = findViewById(R.id.tv_welcome_pass);
        RelativeLayout rl_welcome_pass = findViewById(R.id.rl_welcome_pass);
        iv_bj = findViewById(R.id.iv_welcome_bj);
        // 开启子线程执行倒计时
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (countdownSeconds > 0) {
                    mCodeHandler.sendEmptyMessage(-1);
                    if (countdownSeconds <= 0) { // 时间到
                        break;
                    } else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupt is only logged, and the count still drops by one.
                            e.printStackTrace();
                        }
                        countdownSeconds--;
                    }
                }
                // openMainOnTimeout is set false by a skip, an ad tap or the screen's end, so the
                // timeout step does not start MainActivity a second time.
                if(openMainOnTimeout){
                    mCodeHandler.sendEmptyMessage(-2);
                }

            }

        }).start();
        // The skip area jumps straight to MainActivity.
        rl_welcome_pass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                openMainOnTimeout = false;

                // Queued -1 or -2 messages are dropped, so no label update or second launch runs
                // after the skip.
                mCodeHandler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        });

    }

    @Override
    public void initData() {

    }
    @SuppressLint("HandlerLeak")
    Handler mCodeHandler = new Handler() {

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            // -1 shows the current count, which may already have moved on by the time the message
            // is handled.
            if (msg.what == -1) {
                tv_welcome_pass.setText("点击跳过" + countdownSeconds + " s");
            } else if (msg.what == -2 && openMainOnTimeout) {

                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued messages so none run after destroy; the thread itself keeps running until
        // its count ends, and openMainOnTimeout keeps its timeout step from starting MainActivity.
        openMainOnTimeout = false;
        mCodeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad is requested on every resume, not only on the first start.
        OkHttpManager.getInstance().
                getRequest("http://www.ads.example//ad/getAd.php?path=%20{%220-4%22:%220%22}", new LoadCallBack<AdvertisementBean>(this) {
            @Override
            protected void onSuccess(Call call, Response response, AdvertisementBean result) {
                adverBean=result;
                handler.sendEmptyMessage(0);
            }

            // If the request fails, the splash keeps its layout background and only the countdown
            // runs.
            @Override
            protected void onError(Call call, int statusCode, Exception error) {

            }
        });
    }
    //在handler中初始化广告界面
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An ad that comes after the splash has closed, or an empty ad list, is dropped.
            if (isDestroyed() || adverBean.getRv().isEmpty()) {
                return;
            }
            // Takes only the first ad.
            String img=adverBean.getRv().get(0).getPic();
            // 去掉 "!" 之后的后缀
            int suffixIndex = img.indexOf("!");
            // For example, "pic.jpg!small" becomes "pic.jpg", while a link with no "!" is left
            // unchanged.
            if (suffixIndex >= 0) {
                img=img.substring(0,suffixIndex);
            }
            Glide.with(WelcomeActivity.this).load(img).into(iv_bj);
            iv_bj.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // An ad tap stops the countdown's launch the same way the skip does, then
                    // opens the ad's link.
                    openMainOnTimeout = false;
                    mCodeHandler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(WelcomeActivity.this, WebInformationActivity.class);
                    intent.putExtra("url",adverBean.getRv().get(0).getUrl());
                    intent.putExtra("from",1);
                    startActivity(intent);
                    finish();
                }
            });
        }
    };

}
