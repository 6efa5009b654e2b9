/*
 * Refreshes the stored word list of the selected book. onCreate sends the stored version to the
 * server, and the callback parses the reply into resultBean and signals handler. handler either
 * opens NewWordsActivity at once or starts a worker thread that replaces the book's WordDatabase
 * rows. While it builds the rows, the worker reports each index to handler1, which moves the
 * progress bar. resultBean must be set before message 9 is sent, and num must be set before any
 * progress message arrives.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.UpDateBean;
import com.calrivan.liuyang.jcoverseasstudy.model.WordDatabase;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.litepal.LitePal;

/**
 * 下载更新词库
 */

public class NewUpdateActivity extends BaseActivity {
    @BindView(R.id.progressBar_update)
    public ProgressBar progressBar;
    /**
     * Holds the parsed server reply. The network callback writes it, and handler and its worker
     * thread read it later.
     */
    UpDateBean resultBean;
     String bid;
    /**
     * Holds the word count of the last reply. It is set on the main thread before the worker
     * starts and is also the divisor of the progress formula.
     */
    int num;
    private String resultData;
    @Override
    public void initView() {

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==9){
                num = resultBean.getRv().getList().size();
                Log.d("XCxzcxcz",""+num);
                new Thread(() -> {
                    // Deleting the old rows for this book first means the refill does not add to
                    // rows left by an earlier download.
                    LitePal.deleteAll(WordDatabase.class, "Bid = ?", bid);
                    List<WordDatabase> Data = new ArrayList<>();
                    for (int j = 0; j < num; j++) {
                        WordDatabase word = new WordDatabase();
                        word.setTag(resultBean.getRv().getList().get(j).getWid());
                        word.setJa(resultBean.getRv().getList().get(j).getWord());
                        word.setCx(resultBean.getRv().getList().get(j).getType());
                        word.setCh(resultBean.getRv().getList().get(j).getWordTranslation());
                        word.setPic(resultBean.getRv().getList().get(j).getImage());
                        word.setJe(resultBean.getRv().getList().get(j).getExampleText());
                        word.setCe(resultBean.getRv().getList().get(j).getExampleTranslate());
                        word.setJaudio(resultBean.getRv().getList().get(j).getWordsound());
                        word.setJsentence(resultBean.getRv().getList().get(j).getExampleSound());
                        word.setJvideo("1");
                        word.setType(Integer.parseInt(resultBean.getRv().getList().get(j).getImgtype()));
                        // Every new row starts with show type 0, wrong number 2 and cut 0,
                        // whatever the deleted rows held.
                        word.setShowType(0);
                        word.setBid(SharedPreferencesUtils.getSBid(NewUpdateActivity.this));
                        word.setWrongNumber(2);
                        word.setCut(0);
                        Data.add(word);
                        // Sends the index j, so a list of 10 words gives progress messages 0
                        // through 9. These are sent while the rows exist only in memory, before
                        // saveAll writes them.
                        handler1.sendEmptyMessage(j);
                    }
                    LitePal.saveAll(Data);
                    // The version is stored only after saveAll returns. If the worker stops
                    // earlier, the old version stays and the next visit downloads again.
                    SharedPreferencesUtils.saveVersion(NewUpdateActivity.this, resultBean.getRv().getVersion(),SharedPreferencesUtils.getSBid(NewUpdateActivity.this));
                    startActivity(new Intent(NewUpdateActivity.this,NewWordsActivity.class));
                    finish();
                }).start();
            }
            else if(msg.what==101){
                ToastUtil.showShortToast("网络不稳定");
            }else if(msg.what==1){
                startActivity(new Intent(NewUpdateActivity.this,NewWordsActivity.class));
                finish();
            }
        }
    };


    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int index = msg.what;
            // Index is the (index + 1)-th word: for num = 10, index 4 gives 50 and the last index 9
            // gives 100. Messages are sent only from inside the loop, which does not run for an
            // empty list, so num is above zero when one arrives.
            int progress = (index + 1) * 100 / num;
            progressBar.setProgress(progress);

        }
    };
    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_update;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = SharedPreferencesUtils.getUid(this);
        bid = SharedPreferencesUtils.getSBid(this);
        // The stored version for this book goes into the request and is compared with the server's
        // version in the callback.
        String version = SharedPreferencesUtils.getVersion(this,SharedPreferencesUtils.getSBid(NewUpdateActivity.this));
        String url = Constant.getBookWords + uid + "&bid=" + bid + "&type=5&version=" + version;
        OkHttpManager.getInstance().getRequest(url, new LoadCallBack<String>(NewUpdateActivity.this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                try {
                    resultData = result;
                    Log.d("Cxzkcxlkzc", result);
                    Gson gson = new Gson();
                    resultBean = gson.fromJson(resultData, UpDateBean.class);
                    String version1 = resultBean.getRv().getVersion();
                    // With a matching version, the updateDataBase flag decides. Once the flag is
                    // set, the rebuild is skipped; the first time, the flag is saved and the table
                    // is rebuilt anyway. A different version always rebuilds.
                    if (version.equals(version1)) {
                        boolean updateDataBase = SharedPreferencesUtils.updateDataBase(NewUpdateActivity.this);
                        if(updateDataBase){
                            handler.sendEmptyMessage(1);
                        }else {
                            SharedPreferencesUtils.saveUpdateDataBase(NewUpdateActivity.this);
                            handler.sendEmptyMessage(9);
                        }

                    } else {
                        handler.sendEmptyMessage(9);
                    }
                }catch (Exception e){
                    // Any exception while parsing or reading the reply, such as a missing rv,
                    // closes the screen without a rebuild.
                    finish();

                }
            }
            @Override
            protected void onError(Call call, int statusCode, Exception e) {
                handler.sendEmptyMessage(101);
                finish();
            }
        });
    }
}
