/*
 * Posts the question typed into the text field to the server and closes the screen once the server
 * accepts it. A tap on the submit view reads the text and the stored uid, and turns away blank
 * input. Otherwise it wraps the uid and the text in a JSON object and sends it to
 * Constant.addQuestion. The request callback only posts message 1 or 2 to the handler, and the
 * handler shows the result toast and, on success, finishes the activity.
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

public class QuestionActivity extends BaseActivity {

    @BindView(R.id.iv_question_back)
    public ImageView iv_back;
    @BindView(R.id.tv_question_sub)
    public TextView tv_sub;
    @BindView(R.id.et_question_content)
    public EditText et_question_content;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the toast and finish() run there and not in the network callback.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 closes the screen; message 2, or any other value, shows the failure
            // toast and keeps the typed text for another try.
            if (msg.what == 1) {
                ToastUtil.showShortToast("发布问题成功");
                finish();
            }
            else {
                ToastUtil.showShortToast("发布问题失败");
            }
        }
    };

    @Override
    public void initView() {
        //返回按钮
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        //发布问题
        tv_sub.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String content=et_question_content.getText().toString();
                String uid= SharedPreferencesUtils.getUid(QuestionActivity.this);
                // Trimming makes whitespace-only input such as "   " count as empty, so no request
                // is sent for it.
                if(content.trim().equals("")){
                    ToastUtil.showShortToast("问题不能为空");
                }else {
                    Map<String,String> params=new HashMap<>();
                    JSONObject jb = new JSONObject();
                    try {
                        jb.put("uid",uid);
                        // The text is read again and sent untrimmed, so leading and trailing
                        // spaces reach the server.
                        jb.put("content",et_question_content.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The map has a single entry: the key "data", whose value is the JSON text,
                    // e.g. {"uid":"12","content":"..."}.
                    params.put("data",jb.toString());

                    OkHttpManager.getInstance().postRequest(Constant.addQuestion,new LoadCallBack<ResultBean>(QuestionActivity.this) {
                        @Override
                        protected void onSuccess(Call call, Response response, ResultBean result) {
                            // Only an rc of exactly 200 counts as success; a parsed reply with any
                            // other rc takes the failure path.
                            if(result.getRc() == 200) {
                                handler.sendEmptyMessage(1);
                            }
                            else {
                                handler.sendEmptyMessage(2);
                            }
                        }

                        // A network error shows the failure toast too, and the screen stays open.
                        @Override
                        protected void onError(Call call, int errorCode, Exception e) {
                            handler.sendEmptyMessage(2);
                        }
                    },params);
                }
            }
        });
    }

    @Override
    public void initData() {
    }


    @Override
    public int setLayout() {
        return R.layout.activity_question;
    }
}
