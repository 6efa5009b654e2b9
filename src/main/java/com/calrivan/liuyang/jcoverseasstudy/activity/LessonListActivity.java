/*
 * Loads the course list from the server and turns each tag group into a radio button in a list
 * header. The list shows the courses of whichever tag is checked. initData and pull-to-refresh
 * both send the same GET request, and on success the response body travels as the "Result" string
 * of a Message to handler. handler parses it with Gson and rebuilds the buttons, the adapter and
 * both listeners. tagNumber is shared state: the checked-change listener writes it and the item
 * click listener reads it to pick the tag group. handler also needs viewHead, which initView
 * inflates.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.lesson.ClassmateLvAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.CourseListBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;
import com.calrivan.liuyang.jcoverseasstudy.view.RadioGroupEx.RadioGroupEx;
import com.calrivan.liuyang.jcoverseasstudy.view.VerticalSwipeRefreshLayout;

import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 公开课和网络课程总界面
 */

public class LessonListActivity extends BaseActivity {

    private String TAG = "classMate";

    @BindView(R.id.lv_classmate)
    public ListView lv;

    @BindView(R.id.sl_classmate)
    public VerticalSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.iv_lesson_back)
    public ImageView iv_back;

    /**
     * Last parsed response, replaced on each successful load; both listeners set in handler read
     * this field rather than a captured copy, so they always see the newest data.
     */
    private CourseListBean courseListBean;
    private ClassmateLvAdapter adapter;

    private View viewHead;
    private int tagNumber;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        @SuppressLint("ResourceType")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the "Result" string is read and msg.what is never checked, so every message is
            // treated as a course response.
            String data = msg.getData().getString("Result");
            Gson gson = new Gson();
            try {
                // A malformed body or a null field ends in the catch block below, which shows a
                // toast instead of crashing.
                courseListBean = gson.fromJson(data, CourseListBean.class);
                // With zero tags no button is made, and getRv().get(0) further down throws, which
                // the catch also turns into the toast.
                int dataSize = courseListBean.getRv().size();
                // Converts dp to pixels: at density 2.0 each button is 26 * 2 = 52 px tall with 6
                // * 2 = 12 px margins on every side.
                float scale = getResources().getDisplayMetrics().density;
                RadioGroupEx rgEx = viewHead.findViewById(R.id.rgEx);

                RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT,
                                (int) (26 * scale));
                int margin = (int) (6 * scale);
                params_rb.setMargins(margin, margin, margin, margin);
                // No checked button means no earlier load has built buttons, so this is the first
                // load. After any load, button 0 stays checked, so later loads take the else
                // branch.
                if (rgEx.getCheckedRadioButtonId() == -1) {
                    for (int i = 0; i < dataSize; i++) {
                        RadioButton tempButton = new RadioButton(LessonListActivity.this);
                        tempButton.setBackgroundResource(R.drawable.classmate_selector);
                        tempButton.setButtonDrawable(null);
                        tempButton.setText(courseListBean.getRv().get(i).getTag());
                        tempButton.setTextColor(getResources().getColorStateList(R.drawable.color_radio_button_classmate));
                        tempButton.setTextSize(14);
                        // Ids run from 0 to dataSize - 1, so a checked id is also the index into
                        // getRv(); the checked-change listener relies on this.
                        tempButton.setId(i);
                        rgEx.addView(tempButton, params_rb);
                        if (i == 0) {
                            // Checking the first button here happens before the listener below is
                            // attached, so tagNumber is not updated by it; initView's tagNumber = 1 is
                            // what matches this first tag.
                            tempButton.setChecked(true);
                        }
                    }

                } else {
                    // On a refresh the old check is cleared first, so that the new button 0 shows
                    // checked; the list shows tag 0 again.
                    rgEx.setOnCheckedChangeListener(null);
                    // The listener was detached just before, so neither this clear nor the
                    // re-check of button 0 runs the old listener against the previous data.
                    rgEx.clearCheck();
                    // Reset by hand because the detached listener cannot update it; 1 matches the
                    // button 0 checked below.
                    tagNumber = 1;
                    // Old buttons are dropped so the group holds one button per tag of the new
                    // response, and the restarted ids 0, 1, ... do not clash with earlier ones.
                    rgEx.removeAllViews();
                    for (int i = 0; i < dataSize; i++) {
                        final RadioButton tempButton = new RadioButton(LessonListActivity.this);
                        tempButton.setBackgroundResource(R.drawable.classmate_selector);
                        tempButton.setButtonDrawable(null);
                        tempButton.setText(courseListBean.getRv().get(i).getTag());
                        tempButton.setTextColor(getResources().getColorStateList(R.drawable.color_radio_button_classmate));
                        tempButton.setTextSize(14);
                        tempButton.setId(i);
                        rgEx.addView(tempButton, params_rb);
                        if (i == 0) {
                            tempButton.setChecked(true);
                        }
                    }

                }

                // The list always starts on the first tag's courses, matching button 0 being
                // checked and tagNumber being 1.
                adapter = new ClassmateLvAdapter(LessonListActivity.this, courseListBean.getRv().get(0).getData());
                lv.setAdapter(adapter);
                // With the second tag checked (tagNumber 2), a click on row 3 reads
                // getRv().get(1).getData().get(2). The lid, both prices and the title of that
                // course are written to SharedPreferences before the next screen opens.
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position 0 is the header view, not a course
                        if (position < 1) {
                            return;
                        }
                        // tagNumber is the selected tag index plus one, hence tagNumber - 1 when reading
                        // getRv().
                        SharedPreferencesUtils.saveLid(LessonListActivity.this, courseListBean.getRv().get(tagNumber - 1)
                                .getData().get(position - 1).getLid());
                        SharedPreferencesUtils.saveCourseOPrice(LessonListActivity.this, courseListBean.getRv().get(tagNumber - 1)
                                .getData().get(position - 1).getOprice());
                        SharedPreferencesUtils.saveCourseDPrice(LessonListActivity.this, courseListBean.getRv().get(tagNumber - 1)
                                .getData().get(position - 1).getDprice());
                        SharedPreferencesUtils.saveCourseName(LessonListActivity.this, courseListBean.getRv().get(tagNumber - 1)
                                .getData().get(position - 1).getTitle());
                        // The tag text picks the destination. The "公开课" group opens
                        // AudDetailActivity with no extras; any other group opens CourseActivity
                        // with the course title and the whole tag group, cast to Serializable.
                        if (courseListBean.getRv().get(tagNumber - 1).getTag().equals("公开课")) {
                            Intent intent = new Intent(LessonListActivity.this, AudDetailActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(LessonListActivity.this, CourseActivity.class);
                            intent.putExtra("title", courseListBean.getRv().get(tagNumber - 1).getData().get(position - 1).getTitle());
                            intent.putExtra("relClass", (Serializable) courseListBean.getRv().get(tagNumber - 1));
                            startActivity(intent);
                        }
                    }
                });

                // Attached only after the buttons are built and button 0 is checked, so building
                // never triggers it. A user check of the third button gives checkedId 2, so
                // tagNumber becomes 3 and the list shows getRv().get(2).
                rgEx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        tagNumber = checkedId + 1;
                        adapter = new ClassmateLvAdapter(LessonListActivity.this, courseListBean.getRv().get(checkedId).getData());
                        lv.setAdapter(adapter);
                    }
                });
            } catch (Exception e) {
                ToastUtil.showShortToast("服务器错误");
            }
        }
    };

    @Override
    @SuppressLint("InflateParams")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initView() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LessonListActivity.this.finish();
            }
        });
        // 1 stands for the first tag, the one handler checks and shows on every load.
        tagNumber = 1;
        // Inflated without a parent and added as the list's header, so the tag buttons scroll with
        // the courses; handler finds rgEx inside this view.
        viewHead = LayoutInflater.from(this).inflate(R.layout.item_head_classmate, null);
        lv.addHeaderView(viewHead);
        /*
         * 为嵌套滑动界面设置竖直刷新
         */
        swipeRefreshLayout.setScrollUpChild(lv);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color
                        .holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request starts only after a 2000 ms delay. The spinner is hidden right after
                // the request is sent rather than when the response arrives, and new data reaches
                // the screen later through handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same URL as initData, with "0" appended, so a refresh reloads the same
                        // list and handler takes its rebuild branch.
                        OkHttpManager.getInstance().getRequest(Constant.getCourse + "0",
                                new LoadCallBack<String>(LessonListActivity.this) {
                                    @Override
                                    protected void onSuccess(Call call, Response response, String s) {
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        Bundle bundleData = new Bundle();
                                        bundleData.putString("Result", s);
                                        message.setData(bundleData);
                                        handler.sendMessage(message);
                                    }

                                    @Override
                                    protected void onError(Call call, int code, Exception e) {

                                    }
                                });
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        // First load; the body is forwarded to handler exactly as in the refresh path, so both
        // share the parsing and view building.
        OkHttpManager.getInstance().getRequest(Constant.getCourse + "0", new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String s) {
                Message message = Message.obtain();
                message.what = 1;
                Bundle bundleData = new Bundle();
                bundleData.putString("Result", s);
                message.setData(bundleData);
                handler.sendMessage(message);
            }

            // On failure nothing is sent to handler, so the list keeps whatever it showed before,
            // which on first load is only the header.
            @Override
            protected void onError(Call call, int code, Exception e) {

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_classmate;
    }

}
