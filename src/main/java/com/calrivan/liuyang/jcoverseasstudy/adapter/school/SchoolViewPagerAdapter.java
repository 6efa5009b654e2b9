/*
 * Reuses SchoolAdapter with two titles; the fragment list needs two pages, because getPageTitle
 * indexes the titles array by position.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.school;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of FragmentAllSchool, with their tab titles.
 */
public class SchoolViewPagerAdapter extends SchoolAdapter {

    public SchoolViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, "全部学校", "热门学校");
    }
}
