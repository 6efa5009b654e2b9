/*
 * Shows a vertical list of schools fetched over HTTP each time the view is created, and opens
 * SchoolMoreActivity from a floating button. The request callback stores the parsed bean in a
 * field and posts message 0 to a Handler, which builds a SchoolRecycleAdapter from the bean's
 * getRv() list and attaches it to the RecyclerView; the field has to be set before the message is
 * sent.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.SchoolMoreActivity;
import com.calrivan.liuyang.jcoverseasstudy.adapter.school.SchoolRecycleAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.schoolListBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentSchool extends Fragment {
    @BindView(R.id.rv_frag_school)public RecyclerView recyclerView;
    @BindView(R.id.miniFab)public FloatingActionButton floatingActionButton;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three,null);
        ButterKnife.bind(this,view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //需要传入的集合泛型
        OkHttpManager.getInstance().getRequest(Constant.schoolList, new LoadCallBack<schoolListBean>(getActivity()) {
            @Override
            protected void onSuccess(Call call, Response response, schoolListBean schoolList) {
                schoolListBean = schoolList;
                // handleMessage does not check the message's what value, so any message rebuilds
                // the adapter from the current bean.
                handler.sendEmptyMessage(0);
            }
            // On error nothing happens, so the RecyclerView keeps no adapter and shows no rows.
            @Override
            protected void onError(Call call, int errorCode, Exception e) {
            }

        });
        floatingActionButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(),SchoolMoreActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }
    private List<Integer>data = new ArrayList<>();

    private schoolListBean schoolListBean;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message builds a new adapter that replaces any earlier one.
            SchoolRecycleAdapter recycleAdapter = new SchoolRecycleAdapter(getActivity(),schoolListBean.getRv());
            recyclerView.setAdapter(recycleAdapter);
        }
    };

}
