package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * School list of one category, shown by SchoolMoreRecycleAdapter.
 */
public class SchoolMoreBean {

    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * One school.
     */
    public static class RvBean {

        private String name;
        private String img;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
