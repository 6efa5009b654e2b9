/*
 * Hosts the app's five bottom-navigation screens in one activity, fetches contact details at start
 * and asks for a second back press before quitting. initView creates the five fragments and adds
 * only the first. Each navigation tap calls switchFragment, which hides the visible fragment, adds
 * the target on first use and shows it, while CurrentFragment records the visible index. initData
 * stores the three contact fields from the response in shared preferences. Back presses go through
 * exit(), which uses exitTime to tell a first press from a second one.
 */
package com.calrivan.liuyang.jcoverseasstudy;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.BindView;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentHome;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentMy;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentOpen;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentQuestion;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentSchool;
import com.calrivan.liuyang.jcoverseasstudy.model.ContactBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseActivity {
    @BindView(R.id.navigation)
    public BottomNavigationView navigation;
    /**
     * Indexes 0 to 4 match the values of CurrentFragment and the menu items handled in the
     * listener.
     */
    private Fragment[] fragmentArray;
    private int CurrentFragment = 0;// 0首页 1问答 2公开课 3学校 4我的
    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * counts as a first press.
     */
    private long exitTime = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    //切换Fragment。设置为hide，show机制，免去多次创建
    private void switchFragment(int CurrentPosition, int NextShowPosition) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The current fragment is hidden, not removed, so its view and state survive until it is
        // shown again.
        transaction.hide(fragmentArray[CurrentPosition]);
        // Each fragment is added to the container only the first time it is shown. Later switches
        // only toggle visibility.
        if (!fragmentArray[NextShowPosition].isAdded()) {
            transaction.add(R.id.fragment_content, fragmentArray[NextShowPosition]);
        }
        // commitAllowingStateLoss lets the switch commit even after state has been saved, at the
        // cost of that transaction possibly not being restored.
        transaction.show(fragmentArray[NextShowPosition]).commitAllowingStateLoss();
    }

    private void initFragment() {
        Fragment f0 = new FragmentHome();
        Fragment f1 = new FragmentQuestion();
        Fragment f2 = new FragmentOpen();
        Fragment f3 = new FragmentSchool();
        Fragment f4 = new FragmentMy();
        fragmentArray = new Fragment[]{f0, f1, f2, f3, f4};
        // Only f0 is attached at start, and CurrentFragment's initial 0 matches it. The other four
        // are added lazily by switchFragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, f0).show(f0).commit();
    }

    //底部导航切换listener
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each case skips the switch when its tab is already showing, so hiding and showing
            // the same fragment never happens.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    if (CurrentFragment != 0) {
                        switchFragment(CurrentFragment, 0);
                        CurrentFragment = 0;
                    }
                    return true;
                case R.id.navigation_dashboard:
                    if (CurrentFragment != 1) {
                        switchFragment(CurrentFragment, 1);
                        CurrentFragment = 1;
                    }
                    return true;
                case R.id.navigation_open:
                    if (CurrentFragment != 2) {
                        switchFragment(CurrentFragment, 2);
                        CurrentFragment = 2;
                    }
                    return true;
                case R.id.navigation_notifications:
                    if (CurrentFragment != 3) {
                        switchFragment(CurrentFragment, 3);
                        CurrentFragment = 3;
                    }
                    return true;
                case R.id.navigation_more1:
                    if (CurrentFragment != 4) {
                        switchFragment(CurrentFragment, 4);
                        CurrentFragment = 4;
                    }
                    return true;
            }
            // Returning false for an unknown item id tells the navigation view not to select it.
            return false;
        }
    };

    /**
     * 初始化控件和NavigationView的监听器
     */

    @Override
    public void initView() {
        initFragment();
        // The listener is attached after initFragment has filled fragmentArray, so a tap cannot
        // index a null array.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // A null tint list makes the view draw the menu icons in their own colours.
        navigation.setItemIconTintList(null);
    }

    @Override
    public void initData() {
        // Only the success path does anything. On error, the stored contact values stay as they
        // were.
        OkHttpManager.getInstance().getRequest(Constant.contactInformation, new LoadCallBack<ContactBean>(this) {
            @Override
            protected void onSuccess(Call call, Response response, ContactBean bean) {
                // Reads getRv() three times and assumes it is non-null in the parsed bean.
                SharedPreferencesUtils.setContactMobile(MainActivity.this, bean.getRv().getMobile());
                SharedPreferencesUtils.setContactQQ(MainActivity.this, bean.getRv().getQq());
                SharedPreferencesUtils.setContactWx(MainActivity.this, bean.getRv().getWx());
            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {

            }
        });
    }

    //点击back键退出方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // super.onKeyDown is skipped for back, so the default back handling does not start
            // here and exit() alone decides.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //点击back退出
    private void exit() {
        // Example: a press at 10000 ms with exitTime 0 shows the toast and sets exitTime to 10000.
        // A press at 11500 ms is only 1500 ms later, so the app finishes. A press at 13000 ms
        // would show the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showShortToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit ends the whole process after finish(), not just this activity.
            System.exit(0);
        }
    }
}
