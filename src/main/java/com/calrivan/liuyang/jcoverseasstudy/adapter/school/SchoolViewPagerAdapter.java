package com.calrivan.liuyang.jcoverseasstudy.adapter.school;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of FragmentAllSchool, with their tab titles.
 */
public class SchoolViewPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"全部学校", "热门学校"};
    private List<Fragment> fragments;

    public SchoolViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
        return TITLES[position];
    }
}
