/*
 * Lets the user browse word-book categories and add books to a study plan. initData reads the uid
 * and requests the plan list. The callback stores the body in resultData and sends message 0, and
 * the handler parses it, builds one radio button per category and shows that category's rows
 * through AddBookAdapter. Message 9 closes the adapter's popup, requests the list again and shows
 * a success toast, so message 0 runs again with fresh data. The handler is passed to each adapter,
 * which is how message 9 can be posted back.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.plan.AddBookAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.addBookPlanBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;
import com.calrivan.liuyang.jcoverseasstudy.view.RadioGroupExOne;

import okhttp3.Call;
import okhttp3.Response;

/**
 *    添加到方案
 *    
 */
public class AddBookActivity extends BaseActivity {
    /**
     * Raw JSON of the latest list response. It is written just before message 0 is sent, and
     * message 0 parses it.
     */
    private String resultData;
    private String uid;
    /**
     * Parsed response. The checked-change listener reads its rv list later, so it must stay set
     * after message 0.
     */
    private addBookPlanBean resultBean;
    @BindView(R.id.iv_add_back)
    public ImageView ivBack;
    @BindView(R.id.rgEx_add_book)
    public RadioGroupExOne radioGroupEx;
    @BindView(R.id.lv_add_book)
    public ListView listView;
    private AddBookAdapter addBookAdapter;

    /**
     * Handler() with no looper binds to the thread that builds this field during activity
     * construction, so handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint("ResourceType")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Gson gson = new Gson();
                resultBean = gson.fromJson(resultData, addBookPlanBean.class);
                // If rv is empty, no buttons are built, and the list and previous adapter are left
                // as they were.
                int count = resultBean.getRv().size();
                if (count > 0) {
                    // Sizes are in dp converted to pixels. For example, density 2.0 gives buttons
                    // 52 px high with 12 px margins on every side.
                    float density = getResources().getDisplayMetrics().density;
                    RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.WRAP_CONTENT, (int) (26 * density));
                    params_rb.setMargins((int) (6 * density), (int) (6 * density),
                            (int) (6 * density), (int) (6 * density));
                    //还没有选中的Radio时，直接添加
                    if (radioGroupEx.getCheckedRadioButtonId() == -1) {
                        for (int i = 0; i < count; i++) {
                            RadioButton tempButton = new RadioButton(AddBookActivity.this);
                            tempButton.setBackgroundResource(R.drawable.classmate_selector);
                            //去掉默认的按钮图标
                            tempButton.setButtonDrawable(null);
                            //设置text字样
                            tempButton.setText(resultBean.getRv().get(i).getCategory_name());
                            //设置文字颜色
                            tempButton.setTextColor(getResources().getColorStateList(R.drawable.color_radio_button_classmate));
                            //设置字体大小
                            tempButton.setTextSize(14);
                            //id也要设置
                            tempButton.setId(i);
                            //将RadioButton添加到radioGroup中
                            radioGroupEx.addView(tempButton, params_rb);
                            // No listener is attached yet on this path, so checking button 0 does
                            // not trigger an adapter rebuild.
                            if (i == 0) {
                                tempButton.setChecked(true);
                            }
                        }
                    } else {//说明以前就有了radio，那就删除之前所有的，再添加
                        // Old buttons are removed so a refresh does not duplicate the categories;
                        // the old check is cleared first, so that the new button 0 shows checked.
                        radioGroupEx.setOnCheckedChangeListener(null);
                        radioGroupEx.clearCheck();
                        radioGroupEx.removeAllViews();
                        for (int i = 0; i < count; i++) {
                            RadioButton tempButton = new RadioButton(AddBookActivity.this);
                            tempButton.setBackgroundResource(R.drawable.classmate_selector);
                            //去掉默认的按钮图标
                            tempButton.setButtonDrawable(null);
                            //设置text字样
                            tempButton.setText(resultBean.getRv().get(i).getCategory_name());
                            //设置文字颜色
                            tempButton.setTextColor(getResources().getColorStateList(R.drawable.color_radio_button_classmate));
                            //设置字体大小
                            tempButton.setTextSize(14);
                            //id也要设置
                            tempButton.setId(i);
                            //将RadioButton添加到radioGroup中
                            radioGroupEx.addView(tempButton, params_rb);
                            if (i == 0) {
                                tempButton.setChecked(true);
                            }
                        }
                    }
                    //未切换时默认加载第一个位置
                    addBookAdapter = new AddBookAdapter(AddBookActivity.this, resultBean.getRv().get(0).getRows(), handler);
                    listView.setAdapter(addBookAdapter);
                    // The listener is attached only after all buttons exist and one is checked.
                    // Later taps are the only events it sees.
                    radioGroupEx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                            // Any exception, such as an id outside 0 to count-1, is swallowed and
                            // the current list stays on screen.
                            try {
                                addBookAdapter = new AddBookAdapter(AddBookActivity.this, resultBean.getRv().get(i).getRows(), handler);
                                listView.setAdapter(addBookAdapter);
                            } catch (Exception e) {

                            }
                        }
                    });

                }
            } else if (msg.what == 9) {
                // Assumes message 0 has already set addBookAdapter, because this calls it without
                // a null check.
                addBookAdapter.closePop();
                // Refetches the same list endpoint. Its success goes through message 0 again and
                // takes the rebuild branch.
                OkHttpManager.getInstance().getRequest(Constant.addBookPlanList + uid, new LoadCallBack<String>(AddBookActivity.this) {
                    @Override
                    protected void onSuccess(Call call, Response response, String bean) {
                        resultData = bean;
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    protected void onError(Call call, int statusCode, Exception e) {

                    }
                });
                // The toast appears as soon as the request is started, before the refreshed list
                // arrives.
                ToastUtil.showShortToast("添加成功");
            }
        }
    };

    @Override
    public void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @SuppressLint("ResourceType")
    @Override
    public void initData() {
        // The uid from shared preferences is appended to the addBookPlanList prefix to form the
        // request URL.
        uid = SharedPreferencesUtils.getUid(this);

        OkHttpManager.getInstance().getRequest(Constant.addBookPlanList + uid, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String bean) {
                resultData = bean;
                // The handler does the parsing and view work. The callback only stores the body
                // and signals.
                handler.sendEmptyMessage(0);

            }

            // On failure no message is sent, so the category bar and list stay empty.
            @Override
            protected void onError(Call call, int statusCode, Exception e) {

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_book;
    }
}
