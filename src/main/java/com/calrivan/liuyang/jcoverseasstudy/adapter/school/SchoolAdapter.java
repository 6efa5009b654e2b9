package com.calrivan.liuyang.jcoverseasstudy.adapter.school;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of SchoolDetailActivity: requirements, introduction and offers, with their tab titles; the other
 * titled pagers of the app extend it with their own titles.
 */
public class SchoolAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private List<Fragment> fragments;

    public SchoolAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, "申请要求", "学校简介", "录取案例");
    }

    protected SchoolAdapter(FragmentManager fm, List<Fragment> fragments, String... titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
