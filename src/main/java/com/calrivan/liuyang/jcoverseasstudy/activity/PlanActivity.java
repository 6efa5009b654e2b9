/*
 * Shows the user's study plans and the progress of the active one. Each onResume calls UpdateData,
 * which requests the plan list for the stored uid, keeps the raw reply in resultData, then sends
 * message 0 to handler. handler parses that reply with Gson, builds the list adapter, and fills
 * the name and progress bar from the first plan marked as set. A message with what 1 starts a new
 * request instead. The add icon opens AddBookActivity, and returning from it passes through
 * onResume again.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.plan.PlanAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.PlanBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

public class PlanActivity extends BaseActivity {

    @BindView(R.id.tv_plan_name)
    public TextView tvName;
    @BindView(R.id.rv_plan)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_plan_back)
    public ImageView ivBack;
    @BindView(R.id.progressBar_home)
    public ProgressBar pb;
    @BindView(R.id.iv_plan_add)
    public ImageView ivAdd;

    /**
     * Raw reply shared between the network callback and handler. It is written just before message
     * 0 is sent.
     */
    private String resultData;
    private String uid;

    @Override
    protected void onResume() {
        super.onResume();
        UpdateData();
    }

    private void UpdateData() {
        // uid is re-read on every call and appended directly to the URL as the last part of the
        // request path.
        uid = SharedPreferencesUtils.getUid(this);
        OkHttpManager.getInstance().getRequest(Constant.getPlanningUrl + uid, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String s) {
                resultData = s;
                handler.sendEmptyMessage(0);
            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {

            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter is handed this handler, so it can ask for a reload by sending what 1.
            if (msg.what == 1) {
                UpdateData();
            } else {

                //创建gson对象
                Gson gson = new Gson();

                //开始解析
                PlanBean resultBean = gson.fromJson(resultData, PlanBean.class);

                PlanAdapter adapter = new PlanAdapter(PlanActivity.this, resultBean.getRv(), handler);
                recyclerView.setAdapter(adapter);

                for (int i = 0; i < resultBean.getRv().size(); i++) {

                    // Only the first plan with isset 1 is shown. If none has it, the name and bar
                    // keep their previous values.
                    if (resultBean.getRv().get(i).getIsset() == 1) {
                        tvName.setText(resultBean.getRv().get(i).getName());
                        // Integer percent of words checked: 37 checked out of 120 words gives 3700
                        // / 120 = 30.
                        int percent = resultBean.getRv().get(i).getCheckCount() * 100 / resultBean.getRv().get(i).getWords();
                        pb.setProgress(percent);
                        break;
                    }
                }
            }
        }
    };

    @Override
    public void initView() {

        ivBack.setOnClickListener(v -> finish());

        ivAdd.setOnClickListener((view -> {
            Intent intent = new Intent(PlanActivity.this, AddBookActivity.class);
            startActivity(intent);
        }));
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_plan;
    }
}
