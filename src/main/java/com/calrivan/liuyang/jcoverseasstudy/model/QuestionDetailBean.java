/*
 * Parsed question detail, reachable only through getters; no setters or constructors exist, so the
 * fields are filled only by code writing them directly.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

/**
 * Question detail response.
 */
public class QuestionDetailBean {

    private RvBean rv;

    public RvBean getRv() {
        return rv;
    }

    /**
     * The question and who asked it.
     */
    public static class RvBean {

        private String content;
        private String nickname;
        private String avatar;
        /**
         * Both counts are text; compared as strings "9" sorts after "10", so parse them before
         * sorting or adding.
         */
        private String answer_count;
        private String view_count;
        /**
         * Kept as raw text; nothing here fixes its unit or format.
         */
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

        public String getAnswer_count() {
            return answer_count;
        }

        public String getView_count() {
            return view_count;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
