/*
 * Lets the user submit an answer to one question. initData takes the question id from the
 * launching Intent. The submit listener set up in initView reads the typed text and the stored
 * uid, packs them with that id into a JSON object, and posts it as a single form field. The server
 * result code is turned into a Handler message, and the Handler reports the outcome and closes the
 * screen on success.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.ResultBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerActivity extends BaseActivity {

    @BindView(R.id.iv_question_back)
    public ImageView iv_back;
    @BindView(R.id.tv_question_sub)
    public TextView tv_sub;
    @BindView(R.id.et_question_content)
    public EditText et_question_content;
    /**
     * Question id read from the Intent extra "id" in initData. It is only read when submit is
     * tapped, so it carries whatever value the extra had at launch.
     */
    private String id;


    @Override
    public void initView() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_sub.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String content = et_question_content.getText().toString();
                String uid = SharedPreferencesUtils.getUid(AnswerActivity.this);
                // The check uses the trimmed text, so input of only spaces, such as "   ", shows
                // the empty-answer toast and sends nothing. A non-blank answer is sent untrimmed,
                // because the text is read again below without trim.
                if(content.trim().equals("")){
                    ToastUtil.showShortToast("回答不能为空");
                }else {
                    Map<String, String> params = new HashMap<>();
                    JSONObject json = new JSONObject();
                    try {
                        // JSONObject.put with a null value removes the key, so a missing uid or id
                        // leaves that field out of the payload instead of sending a null.
                        json.put("uid", uid);//	评论人id
                        json.put("content", et_question_content.getText().toString());//	内容
                        json.put("question_id", id);//	问题id

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The whole payload travels as one form parameter named "data" holding the
                    // JSON text, with the keys uid, content and question_id.
                    params.put("data", json.toString());
                    OkHttpManager.getInstance().postRequest(Constant.userAddAnswer, new LoadCallBack<ResultBean>(AnswerActivity.this) {
                        @Override
                        protected void onSuccess(Call call, Response response, ResultBean s) {
                            // Only rc 200 counts as success; any other code becomes message 2,
                            // which the Handler treats as failure.
                            if (s.getRc() == 200) {
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(2);

                            }
                        }

                        @Override
                        protected void onError(Call call, int statusCode, Exception e) {
                            handler.sendEmptyMessage(2);
                        }
                    }, params);
                }

            }
        });
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_answer;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ToastUtil.showShortToast("回答成功");
                finish();
            } else {
                ToastUtil.showShortToast("回答问题失败");
            }
        }
    };
}
