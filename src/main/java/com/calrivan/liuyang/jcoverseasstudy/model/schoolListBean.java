package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * School list response.
 */
public class schoolListBean {

    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * One school, shown by the school list adapters.
     */
    public static class RvBean {
    }
}
