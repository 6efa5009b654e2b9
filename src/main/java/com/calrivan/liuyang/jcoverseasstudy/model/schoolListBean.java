/*
 * Holds the school list as Gson parses it from a response. rv holds entries with id, name,
 * name_jp, price, people and img, all strings, exposed read-only through getters. A missing key
 * leaves its field null, and a missing rv leaves getRv() null.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * School list response.
 */
public class schoolListBean {

    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * One school, shown by the school list adapters.
     */
    public static class RvBean {

        private String id;
        private String name;
        private String name_jp;
        /**
         * The price is text, not a number, so any arithmetic needs parsing first.
         */
        private String price;
        private String people;
        private String img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getName_jp() {
            return name_jp;
        }

        public String getPrice() {
            return price;
        }

        public String getPeople() {
            return people;
        }

        public String getImg() {
            return img;
        }
    }
}
