package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * Study plan response: the user's word books.
 */
public class PlanBean {

    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * A word book; isset is 1 for the book being studied.
     */
    public static class RvBean {

        private int isset;
        private String name;
        private int checkCount;
        private int words;

        public int getIsset() {
            return isset;
        }

        public String getName() {
            return name;
        }

        public int getCheckCount() {
            return checkCount;
        }

        public int getWords() {
            return words;
        }
    }
}
