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
     * The user's avatar (without scheme) and nickname, which may be null.
     */
    public static class RvBean {

        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
