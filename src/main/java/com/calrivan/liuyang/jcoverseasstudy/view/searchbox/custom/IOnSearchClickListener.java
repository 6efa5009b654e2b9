package com.calrivan.liuyang.jcoverseasstudy.view.searchbox.custom;

/**
 * Receives the keyword confirmed in the search box.
 */
public interface IOnSearchClickListener {
    void OnSearchClick(String keyword);
}
