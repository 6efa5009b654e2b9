package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * News list response.
 */
public class ArticleListBean {

    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * One article: icon URL, title, time in epoch milliseconds as text, and the page URL in
     * summary.
     */
    public static class RvBean {

        private String icon;
        private String title;
        private String timer;
        private String summary;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getTimer() {
            return timer;
        }

        public String getSummary() {
            return summary;
        }
    }
}
