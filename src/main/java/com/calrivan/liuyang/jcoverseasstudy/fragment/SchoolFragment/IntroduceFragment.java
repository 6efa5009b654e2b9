/*
 * Shows one school's introduction text. onCreateView inflates the layout, binds the text view
 * through ButterKnife, reads the school id from preferences and starts a GET request to
 * Constant.SchoolDetail plus that id. The success callback stores the parsed SchoolDetailBean in a
 * field and posts an empty message. The handler then copies the bean's introduction into the text
 * view, so the field has to be assigned before the message is sent.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment.SchoolFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.SchoolDetailBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

public class IntroduceFragment extends Fragment {
    @BindView(R.id.tv_school_introduction)
    public TextView tv_introduction;
    private SchoolDetailBean schoolDetailBean;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_introduction.setText(schoolDetailBean.getRv().getIntroduction());
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_introduce, null);
        ButterKnife.bind(this, view);
        // The id is read from preferences, not from fragment arguments, and is appended to the URL
        // with no separator.
        String id = SharedPreferencesUtils.getSchoolId(getActivity());
        Log.d("csadczcxadsa", Constant.SchoolDetail + id);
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

        return view;
    }
}
