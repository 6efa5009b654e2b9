/*
 * Lists either the questions the current user answered or the ones they asked, chosen by the
 * "form" extra. initData picks the type and title, appends the uid stored in SharedPreferences to
 * the request URL, and sends the request. A successful response is stored and signalled to the
 * handler, which builds the question adapter on the main thread and attaches it. The back image
 * closes the screen.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.question.QuestionRecycleAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.questionListBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的回答 / 我的提问 列表
 * */
public class answerListActivity extends BaseActivity {
    @BindView(R.id.rv_answer_list)
    public RecyclerView recyclerView;//答案列表
    @BindView(R.id.iv_back)
    public ImageView iv_back;//返回键
    @BindView(R.id.tv_title)
    public TextView tv_title;//标题
    /**
     * The last response, shared between the request callback and the handler.
     */
    private questionListBean questionListBean;
    private QuestionRecycleAdapter recycleAdapter;//问题适配器

    @Override
    public int setLayout() {
        return R.layout.activity_answer_list;
    }

    @Override
    public void initView() {
        // Vertical list, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        //获取数据类型
        int form = getIntent().getIntExtra("form", 0);
        String type;
        if(form == 0){
             type = "ANSWER";
            tv_title.setText("我的回答");
        }else{
             type = "QUESTION";
            tv_title.setText("我的提问");
        }
        String uid = SharedPreferencesUtils.getUid(this);
        // For uid "42" and form 0, the query ends in "42&type=ANSWER" after
        // Constant.userJoinQuestionList.
        OkHttpManager.getInstance().getRequest(Constant.userJoinQuestionList + uid + "&type=" + type, new LoadCallBack<questionListBean>(this) {
            @Override
            protected void onSuccess(Call call, Response response, questionListBean result) {
                questionListBean = result;
                handler.sendEmptyMessage(0);

            }

            // A failed request leaves the list empty, with no message to the user.
            @Override
            protected void onError(Call call, int statusCode, Exception error) {

            }
        });
    }

    //在handler中初始化适配器
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter is replaced on every message, so the list always reflects the latest
            // response.
            recycleAdapter = new QuestionRecycleAdapter(answerListActivity.this, questionListBean.getRv());
            recyclerView.setAdapter(recycleAdapter);
        }
    };
}
