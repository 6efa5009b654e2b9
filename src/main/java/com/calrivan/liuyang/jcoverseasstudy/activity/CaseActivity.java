/*
 * Lists cases in a vertical RecyclerView. initView wires the back icon and sets the layout
 * manager. initData fetches Constant.caseList as a caseListBean, stores it in a field and signals
 * the Handler. The Handler then builds the adapter from that bean's getRv() list on the main
 * thread.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.CaseRecycleAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.caseListBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class CaseActivity extends BaseActivity {

    @BindView(R.id.xrv_case)
    public RecyclerView xRecyclerView;
    /**
     * Shared between the network callback, which writes it, and the Handler, which reads it. It
     * stays null until the first successful response.
     */
    private caseListBean caseListBean;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @Override
    public void initView() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    public void initData() {
        OkHttpManager.getInstance().getRequest(Constant.caseList, new LoadCallBack<caseListBean>(CaseActivity.this) {
            @Override
            protected void onSuccess(Call call, Response response, caseListBean s) {
                // Assigned before the message is sent, so the Handler sees this response when it
                // runs.
                caseListBean = s;
                handler.sendEmptyMessage(0);
            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {
                ToastUtil.showShortToast("网络不稳定");
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_case;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CaseRecycleAdapter adapter = new CaseRecycleAdapter(CaseActivity.this,caseListBean.getRv());
            xRecyclerView.setAdapter(adapter);
        }
    };
}
