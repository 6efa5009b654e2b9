/*
 * Application subclass that installs MultiDex, sets up LitePal and the Baidu map SDK with BD09LL
 * coordinates, and keeps itself in a static field so any class can get a Context through
 * getContext.
 */
package com.calrivan.liuyang.jcoverseasstudy.Base;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;

/**
 *    应用类
 *    
 */
public class MyApplication extends LitePalApplication {
    //实现context在所有需要的位置获取，即避免了重复创建资源浪费，也避免了在不能实现context对象的地方Context context = this.getApplicationContext();
    private static Context sContext;
    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can be loaded
     * before any other startup code uses them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        // 在使用 SDK 各组件之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(this);
        //设置百度地图SDK使用的坐标类型
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }
    public MyApplication(){
        // The instance is stored as it is constructed, so getContext returns null only before the
        // application object exists.
        sContext = this;
    }

    public static Context getContext(){
        return sContext;
    }
}
