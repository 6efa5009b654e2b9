/*
 * Shows the course detail list for the lesson id stored in SharedPreferences and offers contact
 * and trial options. onCreate fires the detail GET and wraps the raw response string in a Message;
 * the Handler then parses it with Gson and fills the RecyclerView. Tapping the course row opens a
 * bottom popup whose buttons route through itemsOnClick to the QQ, WeChat or phone contact saved
 * in preferences. The pay row moves on to AuditionsActivity and closes this screen.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.lesson.CouurseTwoAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.CourseDetailBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;
import com.calrivan.liuyang.jcoverseasstudy.until.Until;
import com.calrivan.liuyang.jcoverseasstudy.view.popwindow.ClassSharePopWindow;

import okhttp3.Call;
import okhttp3.Response;

public class AudDetailActivity extends BaseActivity {
    @BindView(R.id.rv_course)
    public RecyclerView rv_course;

    /**
     * Holds the popup created by the latest course-row tap. itemsOnClick dismisses whatever
     * instance is stored here, so it must be assigned before the popup is shown.
     */
    private ClassSharePopWindow mPopWindow;
    @BindView(R.id.rl_course)
    public RelativeLayout rl_course;
    @BindView(R.id.rl_pay)
    public RelativeLayout rl_pay;
    @BindView(R.id.iv_aud_back)
    public ImageView iv_back;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lesson id is appended directly to the endpoint constant, so a lid of 7 requests
        // Constant.getCourseDetail followed by "7".
        int lid = SharedPreferencesUtils.getLid(this);
        //获取课程详情
        OkHttpManager.getInstance().getRequest(Constant.getCourseDetail + lid, new LoadCallBack<String>(AudDetailActivity.this) {
            @Override
            protected void onSuccess(Call call, Response response, String s) {
                // The body is carried as a Bundle string under the key "Result", so that parsing
                // and view updates happen in handleMessage on the main thread.
                Message message = Message.obtain();
                message.what = 1;
                Bundle bundleData = new Bundle();
                bundleData.putString("Result", s);
                message.setData(bundleData);
                handler.sendMessage(message);

            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {
                ToastUtil.showShortToast("网络不稳定");
            }
        });

        rl_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on every tap and stored in mPopWindow, replacing any
                // earlier reference.
                mPopWindow = new ClassSharePopWindow(AudDetailActivity.this, itemsOnClick);
                mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        rl_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AudDetailActivity.this, AuditionsActivity.class);
                startActivity(intent);
                // Calling finish after starting AuditionsActivity removes this screen from the
                // back stack, so Back from the next screen does not return here.
                finish();
            }
        });
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_aud_detail;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String data = msg.getData().getString("Result");
            Gson gson = new Gson();
            CourseDetailBean bean = gson.fromJson(data, CourseDetailBean.class);
            CouurseTwoAdapter couurseTwoAdapter = new CouurseTwoAdapter(AudDetailActivity.this, bean.getRv());
            rv_course.setLayoutManager(new LinearLayoutManager(AudDetailActivity.this, LinearLayoutManager.VERTICAL, false));
            rv_course.setAdapter(couurseTwoAdapter);
        }
    };
    //popwindow点击事件
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is dismissed and the background alpha restored to fully opaque before any
            // action, so the screen is undimmed whichever option was tapped.
            mPopWindow.dismiss();
            mPopWindow.backgroundAlpha(AudDetailActivity.this, 1f);
            switch (v.getId()) {
                case R.id.qq:
                    try {
                        String QQ = SharedPreferencesUtils.getContactQQ(AudDetailActivity.this);
                        // The saved QQ contact is appended to the chat URI. If no installed app
                        // handles that URI, startActivity throws ActivityNotFoundException, which
                        // the catch turns into the install-check toast.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("请检查是否安装QQ");
                    }
                    break;
                case R.id.weixin: //复制微信号并打开微信
                    // Only when this check passes is the saved WeChat id copied to the clipboard,
                    // so the user can paste it once the app opens.
                    if (Until.isWeixinAvilible(AudDetailActivity.this)) {
                        //复制微信
                        String wx = SharedPreferencesUtils.getContactWx(AudDetailActivity.this);
                        ClipboardManager myClipboard;
                        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip;
                        myClip = ClipData.newPlainText("微信", wx);
                        myClipboard.setPrimaryClip(myClip);
                        ToastUtil.showShortToast("微信号已经复制");

                        Intent intent = new Intent();
                        // Launches that package's launcher activity explicitly;
                        // FLAG_ACTIVITY_NEW_TASK starts it in its own task rather than on top of
                        // this one.
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);


                    } else {
                        ToastUtil.showShortToast("您尚未安装微信");
                    }
                    break;
                case R.id.phone:

                    String mobile = SharedPreferencesUtils.getContactMobile(AudDetailActivity.this);
                    // ACTION_DIAL only opens the dialer with the saved number filled in. The user
                    // still places the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
            }
        }

    };
}
