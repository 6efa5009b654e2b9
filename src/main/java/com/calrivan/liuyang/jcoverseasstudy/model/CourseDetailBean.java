package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * Course detail response: rv lists the course's parts, shown by CouurseTwoAdapter.
 */
public class CourseDetailBean {

    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * One part of a course.
     */
    public static class RvBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
