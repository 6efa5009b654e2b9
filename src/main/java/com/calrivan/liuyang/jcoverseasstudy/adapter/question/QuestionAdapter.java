package com.calrivan.liuyang.jcoverseasstudy.adapter.question;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the question tab: popular, newest and to be solved, with their tab titles.
 */
public class QuestionAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"热门", "最新", "待解决"};
    private List<Fragment> fragments;

    public QuestionAdapter(FragmentManager fm, List<Fragment> fragments) {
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
