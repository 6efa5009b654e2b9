/*
 * Shows the About screen. The back image closes it, and initData reads the installed package's
 * versionName into the version label.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;

/**
 * 关于我们
 *
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_about_back)
    public ImageView iv_back;
    @BindView(R.id.tv_about_version)
    public TextView tv_version;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void initView() {
        // The click handler only finishes the activity.
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            finish();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        //初始化版本信息
        String localVersion = "";
        try {
            // Flags 0 requests basic package info about this app itself.
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            localVersion = packageInfo.versionName;  //versionCode是指1，2，3       versionName是指（1.0，1.2。。。）
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, localVersion stays "" and the label reads "ver :".
            e.printStackTrace();
        }

        tv_version.setText("ver :" + localVersion);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_about_us;
    }
}
