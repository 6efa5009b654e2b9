package com.calrivan.liuyang.jcoverseasstudy.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout from setLayout(), binds the @BindView fields, then runs
 * initView() and initData(), in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int setLayout();

    public abstract void initView();

    public abstract void initData();
}
