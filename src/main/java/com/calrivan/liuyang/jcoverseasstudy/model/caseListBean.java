package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * Success case list response.
 */
public class caseListBean {

    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * One case; avatar has no scheme and testimonial may be null.
     */
    public static class RvBean {

        private String avatar;
        private String user_name;
        private String school_name;
        private String testimonial;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getTestimonial() {
            return testimonial;
        }
    }
}
