package com.calrivan.liuyang.jcoverseasstudy.adapter.school;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of SchoolMoreActivity: the school lists of the three categories, with their tab titles.
 */
public class SchoolMoreAdapter extends SchoolAdapter {

    public SchoolMoreAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, "语言学校", "名校推荐", "专门学校");
    }
}
