/*
 * Fetches the open-class room list once when the view is created and shows it in a RecyclerView.
 * onCreateView binds the view and builds a JSON object with ver, uid, keyword and timer. It sends
 * that object as the single form field "param" in a POST request. On success it builds an
 * OpenClassLiveAdapter from the returned list and the current uid.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.openclass.OpenClassLiveAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.OpenClassListBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentOpen extends Fragment {

    @BindView(R.id.rv_lesson_open)
    public RecyclerView recyclerView;

    /**
     * No message is ever sent to this handler; both branches are empty.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

            } else if (msg.what == 1) {

            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open, null);
        ButterKnife.bind(this, view);

        JSONObject json = new JSONObject();
        // The uid is read here and again on success, so the request and the adapter can see
        // different values if the uid changes in between.
        String uid = SharedPreferencesUtils.getUid(getActivity());
        Map<String, String> params = new HashMap<>();
        // put throws only for invalid keys or non-finite numbers, and these constant keys and
        // values are neither; the catch only prints the stack trace.
        try {
            json.put("ver", 1);
            json.put("uid", uid);
            json.put("keyword", "demouser101");
            json.put("timer", 111111);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole object is serialized to one string, so the server receives a single parameter
        // named "param" that holds the JSON.
        params.put("param", json.toString());
        OkHttpManager.getInstance().postRequest(Constant.postGetPublicLessonRoomData, new LoadCallBack<OpenClassListBean>(getActivity()) {
            @Override
            protected void onSuccess(Call call, Response response, OpenClassListBean s) {
                Log.d("Xczkcxlzkc", "3213213");
                // The tab may be gone by the time the rooms arrive.
                if (getActivity() == null) {
                    return;
                }
                OpenClassLiveAdapter adapter = new OpenClassLiveAdapter(getActivity(), s.getRv(), SharedPreferencesUtils.getUid(getActivity()));
                // Nothing is shown until this runs, because no placeholder adapter is set earlier.
                recyclerView.setAdapter(adapter);
            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {
                // Errors are only logged, so the list stays empty after a failed request.
                Log.d("Xczkcxlzkc", "@#!@#!23");
            }
        }, params);

        return view;
    }
}
