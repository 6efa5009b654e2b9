/*
 * Lets the user edit a nickname and sends it to the server. initData puts the current nickname
 * from the intent into the field as a hint, so the input starts empty. Submitting copies the typed
 * text into nickname, and upload posts it with the stored uid as one JSON string under the "data"
 * key. A successful reply sends an empty message to handler, which closes the screen. On error the
 * screen stays open and nothing is shown.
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
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NickNameActivity extends BaseActivity {

    @BindView(R.id.et_nickname_input)
    public EditText et_input;
    @BindView(R.id.iv_nickname_delete)
    public ImageView iv_delete;
    @BindView(R.id.tv_nickname_sub)
    public TextView tv_sub;
    @BindView(R.id.iv_person_back)
    public ImageView iv_back;

    /**
     * Holds the intent's nickname until submit replaces it with the typed text. An empty field
     * submits an empty string.
     */
    private String nickname="";
    /**
     * Built when the activity is constructed, so finish is queued on that thread's looper rather
     * than called directly inside the network callback.
     */
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };
    @Override
    public void initView() {
        tv_sub.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                nickname=et_input.getText().toString();
                upload();
            }
        });
        iv_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                et_input.setText("");
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // getStringExtra returns null when no "nickname" extra was passed, which leaves the hint
        // empty.
        nickname=getIntent().getStringExtra("nickname");
        et_input.setHint(nickname);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_nickname;
    }
    private void upload(){
        Map<String,String> params=new HashMap<>();
        JSONObject json=new JSONObject();
        String uid= SharedPreferencesUtils.getUid(this);
        try {
            // A JSONException here only prints a stack trace. The request still goes out with
            // whatever fields were already set.
            json.put("uid",uid);
            json.put("nickname",nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data",json.toString());
        OkHttpManager.getInstance().postRequest("http://www.app-server.example/user/personalCenterUpdate.php", new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String s) {
                handler.sendEmptyMessage(0);
            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {
            }
        },params);
    }

}
