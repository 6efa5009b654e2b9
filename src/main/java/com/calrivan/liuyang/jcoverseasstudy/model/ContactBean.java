package com.calrivan.liuyang.jcoverseasstudy.model;

/**
 * Contact details response: the phone, QQ and WeChat ids that the course screens offer.
 */
public class ContactBean {

    private RvBean rv;

    public RvBean getRv() {
        return rv;
    }

    /**
     * The contact details.
     */
    public static class RvBean {

        private String mobile;
        private String qq;
        private String wx;

        public String getMobile() {
            return mobile;
        }

        public String getQq() {
            return qq;
        }

        public String getWx() {
            return wx;
        }
    }
}
