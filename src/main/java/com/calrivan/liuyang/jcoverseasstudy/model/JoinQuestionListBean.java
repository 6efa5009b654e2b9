package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * The questions a user asked or answered; the app shows how many.
 */
public class JoinQuestionListBean {

    private List<questionListBean.RvBean> rv;

    public List<questionListBean.RvBean> getRv() {
        return rv;
    }
}
