/*
 * Searches questions for the keyword passed in the launching intent and lists the matches.
 * initData builds the request URL and sends it through OkHttpManager. A successful response is
 * stored in a field and signalled to the handler, which creates the question adapter and attaches
 * it to the RecyclerView. The back image only closes the screen.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.question.QuestionRecycleAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.questionListBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.rv_search)
    public RecyclerView recyclerView;//答案列表
    @BindView(R.id.iv_search_back)
    public ImageView iv_back;//返回按钮
    /**
     * The last search result, written by the request callback and read by the handler.
     */
    private questionListBean questionListBean;
    @Override
    public int setLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        //获取关键字
        String keywords = getIntent().getStringExtra("keyword");
        // The keyword is URL-encoded into the query; a missing extra adds the text "null".
        OkHttpManager.getInstance().getRequest(Constant.search+Uri.encode(keywords), new LoadCallBack<questionListBean>(this) {
            @Override
            protected void onSuccess(Call call, Response response, questionListBean result) {
                questionListBean=result;
                // The adapter is not built here. The empty message hands that work to the handler,
                // which runs on the looper of the thread that created this activity.
                handler.sendEmptyMessage(0);

            }

            // A failed request leaves the list empty and says so.
            @Override
            protected void onError(Call call, int statusCode, Exception error) {
                ToastUtil.showShortToast("网络不稳定");
            }
        });
    }
    //在handler中初始化搜索结果的适配器
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A fresh adapter is built from the stored result each time a message arrives.
            QuestionRecycleAdapter recycleAdapter = new QuestionRecycleAdapter(SearchActivity.this, questionListBean.getRv());
            recyclerView.setAdapter(recycleAdapter);
        }
    };
}
