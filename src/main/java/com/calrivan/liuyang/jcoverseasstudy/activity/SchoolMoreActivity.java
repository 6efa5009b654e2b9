/*
 * Shows three fragments in a ViewPager tied to a TabLayout, with a page transformer that fades,
 * shrinks and shifts pages vertically as they move off centre. initView builds the fragment list,
 * sets the adapter, links the tabs and installs the transformer. The float fields below set how
 * far each effect goes on the left and right sides. The back image closes the screen.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.school.SchoolMoreAdapter;
import com.calrivan.liuyang.jcoverseasstudy.fragment.schoolMore.MoreFragmentOne;
import com.calrivan.liuyang.jcoverseasstudy.fragment.schoolMore.MoreFragmentThree;
import com.calrivan.liuyang.jcoverseasstudy.fragment.schoolMore.MoreFragmentTwo;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class SchoolMoreActivity extends BaseActivity {
    @BindView(R.id.tl_frag_two)
    public TabLayout tableLayout;//顶部的标签栏
    @BindView(R.id.vp_frag_two)
    public ViewPager viewPager;//中间的viewpager

    @BindView(R.id.iv_school_back)
    public ImageView iv_back;//返回按钮
    @Override
    public int setLayout() {
        return R.layout.activity_school_more;
    }

    @Override
    public void initView() {
        // List order is page order and so tab order: One, Two, Three.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MoreFragmentOne());
        fragmentList.add(new MoreFragmentTwo());
        fragmentList.add(new MoreFragmentThree());
        SchoolMoreAdapter pagerAdapter = new SchoolMoreAdapter(getSupportFragmentManager(), fragmentList);
        //适配
        viewPager.setAdapter(pagerAdapter);

        // Tabs are built from the pager's adapter, so this must come after setAdapter.
        tableLayout.setupWithViewPager(viewPager);
        // 实现Y轴方向缩放动画, 不透明度, Y轴坐标
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                int pageHeight=page.getHeight();
                // A page wholly off to the left gets the end values of the left branch: alpha 0.3,
                // scale 0.9 and a shift of 5% of its height.
                if (position < -1) {
                    page.setAlpha(mMinAlpha);
                    page.setScaleY(leftScaleY);
                    page.setTranslationY(pageHeight * leftTransY);
                } else if (position <= 1) { // [-1,1]
                    if (position <= 0) { // [-1,0]
                        // 不透明度
                        float factor = mMinAlpha + (1 - mMinAlpha) * (1 + position);

                        page.setAlpha(factor);
                        // Scale the page down (between leftScaleY and 1)
                        page.setScaleY(leftScaleY + (1 - leftScaleY) * (1 + position));
                        page.setTranslationY(-pageHeight * (leftTransY*position));
                    } else { // (0,1]
                        // At position 0.5, alpha is 0.65, scale is 0.5 + 0.5 × 0.5 = 0.75 and the
                        // shift is 0.25 × 0.5 × h = 0.125h. At 1 they reach 0.3, 0.5 and 0.25h,
                        // which match the branch below.
                        float factor = mMinAlpha + (1 - mMinAlpha) * (1 - position);

                        page.setAlpha(factor);
                        page.setScaleY(rightScaleY + (1 - rightScaleY) * (1 - position));
                        page.setTranslationY(pageHeight * (rightTransY * position));
                    }
                } else {
                    page.setAlpha(mMinAlpha);
                    page.setScaleY(rightScaleY);
                    page.setTranslationY(pageHeight * rightTransY);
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

    /**
     * Nothing is loaded here, because the pages come from the fragments set up in initView.
     */
    @Override
    public void initData() {

    }
    // 最小不透明度
    private float mMinAlpha = 0.3f;

    // 缩放和位移比例
    private float leftScaleY = 0.9f;
    /**
     * Field initializers run when the instance is built, so these values are set before any
     * transformPage call, although they are declared after initView. Pages on the right shrink to
     * half height, while pages on the left only shrink to 0.9.
     */
    private float rightScaleY = 0.5f;
    private float leftTransY = 0.05f;
    private float rightTransY = 0.25f;
}
