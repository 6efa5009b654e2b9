package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * Today's words of the plan.
 */
public class PlanWordBean {

    private RvBean rv;

    public RvBean getRv() {
        return rv;
    }

    /**
     * isend is 1 when the book is finished; list holds the word ids (wid).
     */
    public static class RvBean {

        private int isend;
        private List<String> list;

        public int getIsend() {
            return isend;
        }

        public List<String> getList() {
            return list;
        }
    }
}
