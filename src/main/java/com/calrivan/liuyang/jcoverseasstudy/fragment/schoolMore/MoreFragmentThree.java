/*
 * Shows one list of school entries in a two-column pull-to-refresh grid. Each time the fragment
 * resumes, it requests the list at url and keeps the parsed SchoolMoreBean in a field. It then
 * posts message 0, and the handler builds a new adapter from that bean's rv list and installs it.
 * Pulling to refresh or load more sends no request; it only closes the indicator. MoreFragmentTwo
 * uses the same layout and flow and differs only in the url suffix.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment.schoolMore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.school.SchoolMoreRecycleAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.SchoolMoreBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;

import okhttp3.Call;
import okhttp3.Response;

public class MoreFragmentThree extends Fragment {
    @BindView(R.id.rv_frag_newest)
    public XRecyclerView recyclerView;//名校推荐的recyclerview
    /**
     * The trailing "3" selects this fragment's list; the sibling fragments append "1" and "2" to
     * the same base.
     */
    private String url = Constant.getSchoolListMore + "3";
    /**
     * Set by the success callback and read by the handler, so it always holds the newest response;
     * it is null until a request succeeds.
     */
    private SchoolMoreBean schoolMoreBean;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // Each response replaces any earlier adapter with a new one, so rows from a
                    // previous resume are dropped, not merged.
                    SchoolMoreRecycleAdapter recycleAdapter = new SchoolMoreRecycleAdapter(getActivity(), schoolMoreBean.getRv());
                    recyclerView.setAdapter(recycleAdapter);
                    recyclerView.refreshComplete();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newest, null);
        // The bound recyclerView field is null until this call, so binding has to come before the
        // setup below.
        ButterKnife.bind(this, view);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // No request is made here; this only hides the refresh indicator the gesture
                // started.
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                recyclerView.refreshComplete();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so going back to the fragment fetches the list again.
        OkHttpManager.getInstance().getRequest(url, new LoadCallBack<SchoolMoreBean>(getActivity()){

            @Override
            protected void onSuccess(Call call, Response response, SchoolMoreBean s) {
                // Storing the bean before sending the message lets the handler read this response
                // rather than a stale one.
                schoolMoreBean = s;
                handler.sendEmptyMessage(0);
            }

            @Override
            protected void onError(Call call, int errorType, Exception exception) {

            }
        } );
    }
}
