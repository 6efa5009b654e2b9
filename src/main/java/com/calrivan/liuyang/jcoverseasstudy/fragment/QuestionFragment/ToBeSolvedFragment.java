/*
 * Shows the NOSOLVE question list in a refreshable, load-more list that reuses the newest layout
 * and list id. Page 0 is requested from onResume and on pull-to-refresh, and start_count=count is
 * requested when the user scrolls to the end. Callbacks save the returned bean in a field and send
 * a what code to handler. The handler replaces or extends the adapter, updates count and calls
 * refreshComplete. The two bean fields are the hand-off between callbacks and handler, so each is
 * assigned before its message is sent.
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

public class ToBeSolvedFragment extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView; the list cannot be used before that call.
     */
    @BindView(R.id.rv_frag_newest)
    public XRecyclerView recyclerView;
    private QuestionRecycleAdapter recycleAdapter;
    /**
     * First-page data, used by the handler on message 0 to create the adapter.
     */
    private questionListBean questionListBean;
    /**
     * Most recent non-empty extra page, appended by the handler on message 2.
     */
    private questionListBean questionListBeanAdd;
    /**
     * Filter prefix; the start value is added as a string, giving url+"0" for the first page.
     */
    private String url = Constant.questionList+"NOSOLVE&start_count=";
    /**
     * Next load-more start value. It is 0 initially, becomes 1 once a first page is shown, and
     * increases by one per appended page, so two appended pages after a refresh make it 3.
     */
    private int count = 0;

    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newest, null);
        // Fills recyclerView, so it must run before the layout manager and listener are set.
        ButterKnife.bind(ToBeSolvedFragment.this,view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh fetches start_count=0, and message 0 swaps in a new adapter built only
                // from that page.
                OkHttpManager.getInstance().getRequest(url+"0", new LoadCallBack<questionListBean>(getActivity()) {
                    @Override
                    protected void onSuccess(Call call, Response response, questionListBean s) {
                        questionListBean = s;

                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    protected void onError(Call call, int statusCode, Exception e) {
                        // Failure posts no message, so refreshComplete is called here to end the
                        // loading indicator.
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
                        // An empty page posts message 1 without changing count, so the next
                        // load-more sends the same start value.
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
        // Runs on every resume and reloads page 0, which resets the list and sets count to 1.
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
                // Building a new adapter here throws away rows appended before.
                recycleAdapter = new QuestionRecycleAdapter(getActivity(),questionListBean.getRv());
                recyclerView.setAdapter(recycleAdapter);
                count=1;
                recyclerView.refreshComplete();
            }else if (msg.what==1){

                ToastUtil.showShortToast("没有更多了");
                recyclerView.refreshComplete();

            }else{
                // Expects the adapter from a prior message 0; count rises only after the rows are
                // added.
                recycleAdapter.AddData(questionListBeanAdd.getRv());
                count++;
                recyclerView.refreshComplete();

            }
        }
    };

}
