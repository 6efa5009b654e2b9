package com.calrivan.liuyang.jcoverseasstudy.adapter.question;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.calrivan.liuyang.jcoverseasstudy.adapter.school.SchoolAdapter;

import java.util.List;

/**
 * Pages of the question tab: popular, newest and to be solved, with their tab titles.
 */
public class QuestionAdapter extends SchoolAdapter {

    public QuestionAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, "热门", "最新", "待解决");
    }
}
