/*
 * Shows a school's admission requirements: application material text, an application list, and
 * JLPT, J-TEST and GPA grade requirements. onCreateView binds five TextViews, reads the school id
 * from preferences and requests the school-detail URL. The success callback stores the parsed bean
 * and posts an empty message. The handler then fills each view from the bean's claim section and
 * puts fixed fallback text where a value is missing, so the bean field must be assigned before the
 * message is sent.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment.SchoolFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public class RequirementFragment extends Fragment {
    @BindView(R.id.tv_JLPT)
    public TextView tv_JLPT;
    @BindView(R.id.tv_J_test)
    public TextView tv_J_Test;
    @BindView(R.id.tv_gpa)
    public TextView tv_gpa;
    @BindView(R.id.tv_school_information)
    public TextView tv_information;
    @BindView(R.id.tv_school_list)
    public TextView tv_list;
    /**
     * Written by the network callback and read only by the handler. It stays null until the first
     * successful response.
     */
    private SchoolDetailBean schoolDetailBean;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The two text sections fall back to a placeholder only when null. An empty string is
            // shown as is, which leaves the view blank.
            if (schoolDetailBean.getRv().getClaim().getApplication_information() == null) {
                tv_information.setText("暂无");
            } else {
                tv_information.setText(schoolDetailBean.getRv().getClaim().getApplication_information());
            }
            if (schoolDetailBean.getRv().getClaim().getApplication_list() == null) {
                tv_list.setText("暂无");
            } else {
                tv_list.setText(schoolDetailBean.getRv().getClaim().getApplication_list());
            }
            // Grade fields count as missing when null or empty, and the fallback keeps the exam
            // label. For example, a JLPT value of "" shows the JLPT label with a fixed note, while
            // a value such as "N2" replaces the whole text with just that value.
            if (schoolDetailBean.getRv().getClaim().getCrade_claim().getJLPT() == null || schoolDetailBean.getRv().getClaim().getCrade_claim().getJLPT().isEmpty()) {
                tv_JLPT.setText("JLPT:不需要");
            } else {
                tv_JLPT.setText(schoolDetailBean.getRv().getClaim().getCrade_claim().getJLPT());
            }
            if (schoolDetailBean.getRv().getClaim().getCrade_claim().getJTEST() == null || schoolDetailBean.getRv().getClaim().getCrade_claim().getJTEST().isEmpty()) {
                tv_J_Test.setText("J-TEST:不需要");
            } else {
                tv_J_Test.setText(schoolDetailBean.getRv().getClaim().getCrade_claim().getJTEST());
            }
            if (schoolDetailBean.getRv().getClaim().getCrade_claim().getGPA() == null || schoolDetailBean.getRv().getClaim().getCrade_claim().getGPA().isEmpty()) {
                tv_gpa.setText("GPA：不需要");
            } else {
                tv_gpa.setText(schoolDetailBean.getRv().getClaim().getCrade_claim().getGPA());
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_requirement, null);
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
        return view;
    }
}
