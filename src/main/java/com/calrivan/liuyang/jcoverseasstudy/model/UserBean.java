package com.calrivan.liuyang.jcoverseasstudy.model;

/**
 * Personal centre response.
 */
public class UserBean {

    private RvBean rv;

    public RvBean getRv() {
        return rv;
    }

    /**
     * The user's avatar (without scheme), nickname, which may be null, and sex ("0" unknown, "1"
     * male, "2" female).
     */
    public static class RvBean {

        private String avatar;
        private String nickname;
        private String sex;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }
    }
}
