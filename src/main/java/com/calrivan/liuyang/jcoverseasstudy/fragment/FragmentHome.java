/*
 * Shows the user's current word book on the home tab. On each resume it posts the stored uid and
 * fixed parameters to the home-data endpoint through OkHttpManager. The reply's learn data is kept
 * in a field, and a Handler message then fills the views. The handler picks the first book whose
 * isset value parses to 1, shows its name, progress, daily count and days left, saves its bid, and
 * wires the study button. The plan icon opens PlanActivity.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.NewUpdateActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.PlanActivity;
import com.calrivan.liuyang.jcoverseasstudy.model.HomeBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentHome extends Fragment {
    @BindView(R.id.tv_home_book_name)
    public TextView tvName;
    @BindView(R.id.tv_home_progress)
    public TextView tvProgress;
    @BindView(R.id.progressBar_home)
    public ProgressBar pb;
    @BindView(R.id.btn_start_study)
    public Button btnStudy;
    @BindView(R.id.tv_now_word_new)
    public TextView tvNowWordNew;
    @BindView(R.id.tv_now_days)
    public TextView tvNowDays;
    @BindView(R.id.tv_now_words)
    public TextView tvNowWords;
    @BindView(R.id.iv_plan)
    public ImageView ivPlan;

    /**
     * Written by the request callback just before the handler is signalled; the handler reads it,
     * so it is null until the first reply arrives.
     */
    HomeBean.RvBeanXXXXX.LearnDataBean bean;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Home data that arrives after the tab is gone is dropped.
            if (getActivity() == null) {
                return;
            }
            // Only the first entry with isset 1 is shown; if none match, the views keep their
            // earlier values.
            for (int i = 0;i < bean.getRv().size();i++){
                if (Integer.parseInt(bean.getRv().get(i).getIsset()) == 1){
                    tvName.setText(bean.getRv().get(i).getName());
                    // Shown as checked/total, for example 120/2000.
                    tvProgress.setText(bean.getRv().get(i).getCheckCount() + "/" + bean.getRv().get(i).getWords());
                    tvNowWords.setText(bean.getRv().get(i).getCount());
                    int num = Integer.parseInt(bean.getRv().get(i).getCount());
                    int numAll = Integer.parseInt(bean.getRv().get(i).getWords());
                    int progress = bean.getRv().get(i).getCheckCount();
                    // Integer division rounds down: 2000 words with 120 checked at 50 a day gives
                    // 1880 / 50 = 37 days.
                    int day = (numAll - progress) / num;
                    tvNowDays.setText(day + "");
                    int totalWords = Integer.parseInt(bean.getRv().get(i).getWords());
                    // Multiplying before dividing keeps the percentage exact enough in integers:
                    // 120 × 100 / 2000 = 6.
                    pb.setProgress(bean.getRv().get(i).getCheckCount() * 100 / totalWords);
                    SharedPreferencesUtils.SaveBid(getActivity(),bean.getRv().get(i).getBid());
                    tvNowWordNew.setText(bean.getRv().get(i).getCount());
                    // The listener is set again on every reply, so it belongs to the latest fetch.
                    btnStudy.setOnClickListener(v -> {
                        // reset the stored word counter before starting
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("words", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putInt("wordsNum", 0);
                        // apply writes to disk in the background, but the in-memory value is
                        // already 0 when NewUpdateActivity starts.
                        edit.apply();

                        Intent intent = new Intent(getActivity(), NewUpdateActivity.class);
                        startActivity(intent);
                    });
                    break;
                }
            }
        }
    };



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null root means the layout's root params are not applied against a parent.
        View view = inflater.inflate(R.layout.fragment_one,null);
        ButterKnife.bind(this,view);

        ivPlan.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PlanActivity.class);
            startActivity(intent);
        });

        return view;
    }

    @Override
    public void onResume() {
        // Fetching here, not in onCreateView, reloads the counts each time the tab returns, for
        // example after a study session.
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("uid", SharedPreferencesUtils.getUid(getActivity()));
        map.put("category","android");
        map.put("keyword","YOUR_KEYWORD");
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        // LoadCallBack is typed to HomeBean, so onSuccess receives the parsed reply.
        okHttpManager.postRequest(Constant.getHomeData, new LoadCallBack<HomeBean>(getActivity()) {
            @Override
            protected void onSuccess(Call call, Response response, HomeBean s) {
                // Only learn_data is kept from the reply.
                bean = s.getRv().getLearn_data();
                handler.sendEmptyMessage(0);
            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {

            }
        }, map);
    }

}
