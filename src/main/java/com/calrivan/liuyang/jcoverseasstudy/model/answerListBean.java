/*
 * Holds one page of a question's answers as Gson builds it from a response body. The rv list
 * carries each answer's text, author nickname, avatar and creation time as strings, read only
 * through getters.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * One page of a question's answers.
 */
public class answerListBean {

    /**
     * Stays null when the body has no rv key, because Gson leaves a field alone when its key is
     * missing and there is no setter.
     */
    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * One answer.
     */
    public static class RvBean {

        private String content;
        private String nickname;
        private String avatar;
        private String createtime;

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
