/*
 * Shows two school pages in a ViewPager tied to a tab strip, and fades and squashes pages
 * vertically as they slide. onCreateView inflates the layout and binds the pager and tabs through
 * ButterKnife, which must happen before either is used. It then builds the page adapter over the
 * child fragment manager, links the tabs, and installs a page transformer. Three fields drive that
 * transformer: the lowest alpha and the vertical scales for pages off to the left and to the
 * right.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.school.SchoolViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAllSchool extends Fragment {
    @BindView(R.id.viewPager_school)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout_school)
    public TabLayout tableLayout;

    /**
     * Alpha for a page one full width or more from the centre; the centred page gets 1.
     */
    private float mMinAlpha = 0.3f;
    /**
     * Pages to the left shrink only to 0.9 of their height, while pages to the right shrink to
     * 0.5, so the two sides look different.
     */
    private float leftScaleY = 0.9f;
    private float rightScaleY = 0.5f;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_all,null);
        ButterKnife.bind(this,view);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FragmentSchool());
        fragmentList.add(new FragmentSchool());

        // Uses the child fragment manager, so the pages are owned by this fragment.
        SchoolViewPagerAdapter adapter = new SchoolViewPagerAdapter(getChildFragmentManager(),fragmentList);

        viewPager.setAdapter(adapter);
        // Creates the tabs from the pager's adapter and keeps the selected tab and page in step.
        tableLayout.setupWithViewPager(viewPager);

        // 动画
        viewPager.setPageTransformer(true, (page, position) -> {
            // position is the page's offset from the centre in page widths: 0 is the selected
            // page, -1 is one page left and 1 is one page right.
            if (position < -1) {
                page.setAlpha(mMinAlpha);
                page.setScaleY(leftScaleY);
            } else if (position <= 1) {
                if (position <= 0) {
                    // Both values ramp linearly from the floor at -1 up to 1 at 0; at -0.5, alpha
                    // is 0.3 + 0.7 × 0.5 = 0.65 and scaleY is 0.9 + 0.1 × 0.5 = 0.95.
                    float alpha = mMinAlpha + (1 - mMinAlpha) * (position + 1);
                    page.setAlpha(alpha);

                    float scaleY = leftScaleY + (1 - leftScaleY) * (1 + position);
                    page.setScaleY(scaleY);
                } else {
                    // Mirrors the left ramp with 1 - position; at 0.5, alpha is again 0.65 but
                    // scaleY is 0.5 + 0.5 × 0.5 = 0.75.
                    float alpha = mMinAlpha + (1 - mMinAlpha) * (1 - position);
                    page.setAlpha(alpha);

                    float scaleY = rightScaleY + (1 - rightScaleY) * (1 - position);
                    page.setScaleY(scaleY);
                }
            } else {
                // Pages beyond 1 stay at the floor values, matching the end of the ramp, so there
                // is no jump at the boundary.
                page.setAlpha(mMinAlpha);
                page.setScaleY(rightScaleY);
            }
        });




        return view;
    }
}
