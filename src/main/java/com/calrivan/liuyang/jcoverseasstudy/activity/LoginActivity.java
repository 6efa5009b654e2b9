/*
 * Phone-number login screen. The code button sends the trimmed number to Constant.getCode, and the
 * login button sends the stored uid, the number and the code to Constant.loginUrl. A 200 reply to
 * login replaces the stored uid with the returned rv and leaves the screen. Every way out (the
 * back arrow, the back key or a successful login) goes through back(), which starts the main
 * screen first when this activity is the root of its task.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.MainActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.CodeBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Login by phone number: the server sends a verification code to the number, and the number with
 * that code logs in; the server answers the user's uid (rv), stored as the logged-in user.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Looked up with findViewById in initView rather than bound by ButterKnife.
     */
    private EditText et_phone, et_code;

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        et_phone = findViewById(R.id.et_login_phone);
        et_code = findViewById(R.id.et_login_code);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        findViewById(R.id.tv_login_code).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String mobile = et_phone.getText().toString().trim();
                // Only an empty number is refused; its format is not checked before the request.
                if (mobile.equals("")) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }
                // The trimmed number is appended to Constant.getCode as it stands. An rc of 200 in
                // the reply counts as sent, and any other rc as failed.
                OkHttpManager.getInstance().getRequest(Constant.getCode + mobile, new LoadCallBack<CodeBean>(LoginActivity.this) {
                    @Override
                    protected void onSuccess(Call call, Response response, CodeBean s) {
                        ToastUtil.showShortToast(s.getRc() == 200 ? "验证码已发送" : "获取验证码失败");
                    }

                    @Override
                    protected void onError(Call call, int statusCode, Exception e) {
                    }
                });
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String code = et_code.getText().toString().trim();
                // Only the code field is checked here; the phone number is read as it stands at
                // the moment of the tap.
                if (code.equals("")) {
                    ToastUtil.showShortToast("请输入验证码");
                } else {
                    login(et_phone.getText().toString().trim(), code);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    private void login(String mobile, String code) {
        // The stored uid follows Constant.loginUrl directly, then mobile and code as query values,
        // unencoded. Example: uid 7, mobile 100 and code 42 give loginUrl +
        // "7&mobile=100&code=42".
        String url = Constant.loginUrl + SharedPreferencesUtils.getUid(this) + "&mobile=" + mobile + "&code=" + code;
        OkHttpManager.getInstance().getRequest(url, new LoadCallBack<CodeBean>(this) {
            @Override
            protected void onSuccess(Call call, Response response, CodeBean s) {
                if (s.getRc() == 200) {
                    // rv is turned into text by the empty-string concatenation and stored as the
                    // new uid, replacing the one sent in the request.
                    SharedPreferencesUtils.setUid(LoginActivity.this, s.getRv() + "");
                    ToastUtil.showShortToast("登录成功");
                    back();
                } else {
                    ToastUtil.showShortToast("验证码错误");
                }
            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {
            }
        });
    }

    /**
     * The profile tab closes the main screen before opening login; then it is opened again.
     */
    private void back() {
        // When login is the root of its task, finishing alone would leave no screen, so the main
        // screen is started before finish.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * The back key takes the same path, so it too reopens the main screen when needed.
     */
    @Override
    public void onBackPressed() {
        back();
    }
}
