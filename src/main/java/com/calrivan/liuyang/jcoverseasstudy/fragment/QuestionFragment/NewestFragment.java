/*
 * Shows a question list that supports pull-to-refresh and load-more, fetching pages from
 * Constant.questionList with the NEW filter and a start_count value. onResume and pull-to-refresh
 * both request start_count=0, while scrolling to the end requests start_count=count. Each network
 * callback stores its result in a field and then posts a what code to handler. The handler builds
 * or extends the adapter, advances count and ends the XRecyclerView loading state.
 * questionListBean and questionListBeanAdd carry data from the callbacks to the handler, so each
 * is written before its message is sent.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment.QuestionFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.question.QuestionRecycleAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.questionListBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class NewestFragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView assigns this field, so it is usable only after that call.
     */
    @BindView(R.id.rv_frag_newest)
    public XRecyclerView recyclerView;
    private QuestionRecycleAdapter recycleAdapter;
    /**
     * Holds the latest first-page result, which the handler reads on message 0 to build a fresh
     * adapter.
     */
    private questionListBean questionListBean;
    /**
     * Holds the latest non-empty load-more result, which the handler appends on message 2.
     */
    private questionListBean questionListBeanAdd;
    /**
     * Query prefix; the start value is appended as text, so url+"0" asks for the first page.
     */
    private String url = Constant.questionList+"NEW&start_count=";
    /**
     * Start value for the next load-more request. It stays 0 until the first page arrives, is then
     * set to 1, and rises by one per appended page, so the second load-more after a refresh asks
     * for start_count=2.
     */
    private int count = 0;

    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newest, null);
        // Must run before the recyclerView calls below, because it assigns that field from the
        // inflated view.
        ButterKnife.bind(NewestFragment.this,view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at start_count=0, and message 0 then replaces the adapter
                // instead of appending to it.
                OkHttpManager.getInstance().getRequest(url+"0", new LoadCallBack<questionListBean>(getActivity()) {
                    @Override
                    protected void onSuccess(Call call, Response response, questionListBean s) {
                        questionListBean = s;
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    protected void onError(Call call, int statusCode, Exception e) {
                        // No message is posted on failure, so this refreshComplete is what stops
                        // the loading indicator.
                        ToastUtil.showShortToast("网络不稳定");
                        recyclerView.refreshComplete();
                    }
                });
            }

            @Override
            public void onLoadMore() {
                OkHttpManager.getInstance().getRequest(url+count, new LoadCallBack<questionListBean>(getActivity()) {
                    @Override
                    protected void onSuccess(Call call, Response response,questionListBean s) {
                        // An empty page marks the end of the list. Message 1 leaves count
                        // unchanged, so the next scroll asks for the same start value again.
                        if (s.getRv().size()==0){
                            handler.sendEmptyMessage(1);
                        }else{
                            questionListBeanAdd = s;
                            handler.sendEmptyMessage(2);

                        }

                    }

                    @Override
                    protected void onError(Call call, int statusCode, Exception e) {
                        ToastUtil.showShortToast("网络不稳定");
                        recyclerView.refreshComplete();
                    }
                });
            }
        });




        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reloads the first page, resets count
        // to 1 and drops rows loaded earlier.
        OkHttpManager.getInstance().getRequest(url+"0", new LoadCallBack<questionListBean>(getActivity()) {
            @Override
            protected void onSuccess(Call call, Response response, questionListBean s) {
                questionListBean = s;
                handler.sendEmptyMessage(0);
            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {

            }
        });

    }

    // 0: first page loaded, 1: no more data, otherwise: next page loaded
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                recycleAdapter = new QuestionRecycleAdapter(getActivity(),questionListBean.getRv());
                recyclerView.setAdapter(recycleAdapter);
                // After a first page the next load-more asks for start_count=1.
                count=1;
                recyclerView.refreshComplete();
            }else if (msg.what==1){

                ToastUtil.showShortToast("没有更多了");
                recyclerView.refreshComplete();

            }else{
                recyclerView.refreshComplete();
                // Appends to the adapter made by an earlier message 0; count goes up only once a
                // page has been added.
                recycleAdapter.AddData(questionListBeanAdd.getRv());
                count++;

            }
        }
    };

}
