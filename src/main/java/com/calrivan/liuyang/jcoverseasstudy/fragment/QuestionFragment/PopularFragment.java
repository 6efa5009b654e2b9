/*
 * Shows the HOT question list using the same layout and list id as the newest list, with
 * pull-to-refresh and load-more. onResume and refresh fetch start_count=0, and load-more fetches
 * start_count=count. Each callback stores its page in a field and posts a what code to handler.
 * The handler then builds or extends the adapter, moves count and ends the loading state. The two
 * bean fields pass data from the callbacks to the handler, so each assignment comes before its
 * sendEmptyMessage.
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

public class PopularFragment extends Fragment {

    /**
     * This field is set by ButterKnife.bind in onCreateView and can only be used after that call.
     */
    @BindView(R.id.rv_frag_newest)
    public XRecyclerView recyclerView;
    private QuestionRecycleAdapter recycleAdapter;
    /**
     * Holds the first-page result, which the handler turns into a new adapter on message 0.
     */
    private questionListBean questionListBean;
    /**
     * Holds the latest non-empty extra page, which the handler appends on message 2.
     */
    private questionListBean questionListBeanAdd;
    /**
     * The start value is concatenated onto this prefix, for example url+"0" for the first page.
     */
    private String url = Constant.questionList+"HOT&start_count=";
    /**
     * Start value sent by load-more. It is 0 before any first page, 1 right after one, and plus
     * one per appended page; after a refresh and one added page it is 2.
     */
    private int count = 0;

    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newest, null);
        // Has to precede the recyclerView setup below, because it fills that field.
        ButterKnife.bind(PopularFragment.this,view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for start_count=0; message 0 rebuilds the list from that
                // page alone.
                OkHttpManager.getInstance().getRequest(url+"0", new LoadCallBack<questionListBean>(getActivity()) {
                    @Override
                    protected void onSuccess(Call call, Response response, questionListBean s) {
                        questionListBean = s;
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    protected void onError(Call call, int statusCode, Exception e) {
                        // With no message posted on failure, this call is the only thing that ends
                        // the refresh indicator.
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
                        // A zero-size page posts message 1 and keeps count as it is, so a later
                        // load-more repeats the same start value.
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
        // Each resume refetches page 0, which replaces the adapter and sets count back to 1.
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
                // A new adapter per first page discards rows that were appended earlier.
                recycleAdapter = new QuestionRecycleAdapter(getActivity(),questionListBean.getRv());
                recyclerView.setAdapter(recycleAdapter);
                count=1;
                recyclerView.refreshComplete();
            }else if (msg.what==1){

                ToastUtil.showShortToast("没有更多了");
                recyclerView.refreshComplete();

            }else{
                // Relies on recycleAdapter having been created by an earlier message 0; count
                // advances only after data is added.
                recycleAdapter.AddData(questionListBeanAdd.getRv());
                count++;
                recyclerView.refreshComplete();

            }
        }
    };

}
