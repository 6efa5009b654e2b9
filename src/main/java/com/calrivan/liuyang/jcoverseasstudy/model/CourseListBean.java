package com.calrivan.liuyang.jcoverseasstudy.model;

import java.io.Serializable;
import java.util.List;

/**
 * Course catalogue response: one group per tag.
 */
public class CourseListBean {

    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * A group of courses under one tag, e.g. "公开课" for open classes.
     */
    public static class RvBean implements Serializable {

        private String tag;
        private List<DataBean> data;

        public String getTag() {
            return tag;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One course: id, original and current price in cents, title.
         */
        public static class DataBean implements Serializable {

            private int lid;
            private int oprice;
            private int dprice;
            private String title;

            public int getLid() {
                return lid;
            }

            public int getOprice() {
                return oprice;
            }

            public int getDprice() {
                return dprice;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
