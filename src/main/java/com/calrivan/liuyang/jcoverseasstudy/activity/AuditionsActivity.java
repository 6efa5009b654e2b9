/*
 * Collects a mobile number, QQ number and WeChat id to request a trial class. A TextWatcher swaps
 * between two next buttons depending on whether the mobile number matches PHONE_NUMBER_REG. The
 * active button checks the QQ number and starts MyThread2, which posts the contact details as a
 * form. On success the Handler shows AuditionPopWindow, and dismissing that popup by any
 * route finishes the Activity.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.until.IDEncode;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.view.popwindow.AuditionPopWindow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AuditionsActivity extends BaseActivity {

    @BindView(R.id.iv_aud_back)
    public ImageView iv_back;
    @BindView(R.id.et_aud_qq)
    public EditText et_qq;
    @BindView(R.id.et_aud_wx)
    public EditText et_wx;
    @BindView(R.id.et_aud_mobile)
    public EditText et_mobile;
    @BindView(R.id.btn_aud_next)
    public Button btn_buy_next;
    @BindView(R.id.btn_aud_next_two)
    public Button btn_buy_next_two;
    private AuditionPopWindow mPopWindow;
    /**
     * Requires a full-string match of 11 digits: a listed prefix such as 138 followed by eight
     * digits. So 13812345678 matches and 12345678901 does not.
     */
    String PHONE_NUMBER_REG = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";
    /**
     * Used with String.matches, which requires the whole text to match. It needs a non-zero first
     * digit and 5 to 15 digits in total, so 12345 passes while 1234 and 01234 fail.
     */
    String  QQ_REG="[1-9][0-9]{4,14}";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound fields are used right after super.onCreate, so they must already be bound when
        // it returns.
        super.onCreate(savedInstanceState);
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only btn_buy_next gets a click listener here, so a valid mobile number is what
                // reveals the button that can submit. Otherwise the other button is shown in its
                // place.
                if (et_mobile.getText().toString().matches(PHONE_NUMBER_REG)) {
                    btn_buy_next_two.setVisibility(View.GONE);
                    btn_buy_next.setVisibility(View.VISIBLE);
                } else {
                    btn_buy_next_two.setVisibility(View.VISIBLE);
                    btn_buy_next.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btn_buy_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String QQ=et_qq.getText().toString();
                // Only a matching QQ number starts the request; the WeChat field is not checked
                // and may be empty.
                boolean flag= QQ.matches(QQ_REG);
                if (flag) {
                    new MyThread2().start();
                } else {
                    Toast.makeText(AuditionsActivity.this, "请输入正确的QQ号", Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    public class MyThread2 extends Thread {
        public void run() {
            String number1 = et_mobile.getText().toString();
            // The mobile number goes through IDEncode before it is put in the contact parameter,
            // so the typed text is not placed there as-is.
            String number = IDEncode.IDEncode(number1);
            Map<String, String> params = new HashMap<>();
            params.put("contact", number);
            String QQ = et_qq.getText().toString();
            String wx = et_wx.getText().toString();
            // Both ids are joined into one content string after a fixed label, each behind its own
            // tag. An empty WeChat field still sends its tag with nothing after it.
            params.put("content", "安卓想听公开课" + "QQ号：" + QQ + "微信号：" + wx);
            params.put("type", "2");
            OkHttpManager.getInstance().postRequest("https://www.studyapp.example/more/feedback.php", new LoadCallBack<String>(AuditionsActivity.this) {
                @Override
                protected void onSuccess(Call call, Response response, String s) {
                    // Success sends what 0. The Handler does not check what, so any message shows
                    // the popup.
                    handler.sendEmptyMessage(0);
                }

                @Override
                protected void onError(Call call, int statusCode, Exception e) {
                    Toast.makeText(AuditionsActivity.this, "网络不稳定", Toast.LENGTH_SHORT).show();
                }
            }, params);
        }
    }


    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_auditions;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                View rootview = LayoutInflater.from(AuditionsActivity.this).inflate(R.layout.activity_auditions, null);
                mPopWindow = new AuditionPopWindow(AuditionsActivity.this, itemsOnClick);
                mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    // Every dismissal, including the ones in itemsOnClick, finishes this Activity,
                    // so the popup is the last step of the flow.
                    public void onDismiss() {
                        finish();
                    }
                });
            }catch (Exception e){
                finish();
            }
        }
    };
    //popwindow点击事件
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // dismiss runs the onDismiss listener, so any button in the popup ends the Activity.
            // The alpha is set back to 1f so the background is no longer dimmed.
            mPopWindow.dismiss();
            mPopWindow.backgroundAlpha(AuditionsActivity.this, 1f);
            switch (v.getId()) {
                case R.id.btn_pop_try:
                    mPopWindow.dismiss();
                    break;
            }
        }

    };
}
