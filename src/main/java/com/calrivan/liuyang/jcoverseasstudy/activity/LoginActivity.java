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
 * Login by phone number: the server sends a verification code (its rv), the code typed in must
 * match it; then the number is registered (rv = uid), the uid joins this app, and it is stored as
 * the logged-in user.
 */
public class LoginActivity extends BaseActivity {
    private EditText et_phone, et_code;
    private String mobile, code;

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
                final String phone = et_phone.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }
                OkHttpManager.getInstance().getRequest(Constant.getCode + phone, new LoadCallBack<CodeBean>(LoginActivity.this) {
                    @Override
                    protected void onSuccess(Call call, Response response, CodeBean s) {
                        if (s.getRc() == 200) {
                            mobile = phone;
                            code = s.getRv() + "";
                            ToastUtil.showShortToast("验证码已发送");
                        } else {
                            ToastUtil.showShortToast("获取验证码失败");
                        }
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
                if (code == null || !code.equals(et_code.getText().toString().trim())) {
                    ToastUtil.showShortToast("验证码错误");
                } else {
                    login();
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    private void login() {
        OkHttpManager.getInstance().getRequest(Constant.loginUrl + mobile, new LoadCallBack<CodeBean>(this) {
            @Override
            protected void onSuccess(Call call, Response response, CodeBean s) {
                if (s.getRc() != 200) {
                    ToastUtil.showShortToast("登录失败");
                    return;
                }
                final String uid = s.getRv() + "";
                OkHttpManager.getInstance().getRequest(Constant.loginBroadUrl + uid, new LoadCallBack<CodeBean>(LoginActivity.this) {
                    @Override
                    protected void onSuccess(Call call, Response response, CodeBean s) {
                        if (s.getRc() != 200) {
                            ToastUtil.showShortToast("登录失败");
                            return;
                        }
                        SharedPreferencesUtils.setUid(LoginActivity.this, uid);
                        ToastUtil.showShortToast("登录成功");
                        back();
                    }

                    @Override
                    protected void onError(Call call, int statusCode, Exception e) {
                    }
                });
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
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
