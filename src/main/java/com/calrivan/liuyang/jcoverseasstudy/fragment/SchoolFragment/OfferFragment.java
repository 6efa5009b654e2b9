/*
 * Lists the offers of the school whose id is stored in preferences. onCreateView inflates the
 * layout, binds the RecyclerView, requests the same school-detail URL as the introduction and
 * requirement fragments, and gives the list a vertical layout manager. On success the callback
 * saves the parsed bean and posts an empty message. The handler then builds an OfferRecycleAdapter
 * over the bean's offer data and attaches it, so the list has no adapter until a response arrives.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment.SchoolFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.calrivan.liuyang.jcoverseasstudy.adapter.offer.OfferRecycleAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.SchoolDetailBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OfferFragment extends Fragment {
    @BindView(R.id.rv_offer)
    public RecyclerView recyclerView;
    private List<String> data = new ArrayList<>();
    private SchoolDetailBean schoolDetailBean;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each message builds a new adapter, which replaces any earlier one rather than
            // updating it.
            OfferRecycleAdapter recycleAdapter = new OfferRecycleAdapter(getActivity(), schoolDetailBean.getRv().getOffer());
            recyclerView.setAdapter(recycleAdapter);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_offer, null);
        ButterKnife.bind(this, view);
        String id = SharedPreferencesUtils.getSchoolId(getActivity());
        OkHttpManager.getInstance().getRequest(Constant.SchoolDetail + id, new LoadCallBack<SchoolDetailBean>(getActivity()) {
            @Override
            protected void onSuccess(Call call, Response response, SchoolDetailBean s) {
                schoolDetailBean = s;

                handler.sendEmptyMessage(0);
            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {

            }
        });
        // setAdapter runs later from a queued message, so this layout manager is in place before
        // any rows are laid out, even though it is set after the request starts.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return view;
    }
}
