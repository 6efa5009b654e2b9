/*
 * Holds one page of questions parsed by Gson. rv lists each question's id, text, view and answer
 * counts, and the asker's avatar and nickname. The field set mirrors collectionBean, with id
 * taking the place of its tag.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * One page of questions.
 */
public class questionListBean {

    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * One question; id is passed on as the "id" extra of the detail screen.
     */
    public static class RvBean {

        private String id;
        private String content;
        /**
         * Counts arrive and stay as text, so they must be parsed before any numeric comparison.
         */
        private String view_count;
        private String answer_count;
        private String avatar;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getView_count() {
            return view_count;
        }

        public String getAnswer_count() {
            return answer_count;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
