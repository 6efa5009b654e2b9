/*
 * Parsed word-book download: a version string plus the book's words, each with an int server id
 * (wid) and text fields for the word, translation, image, sounds and example. Every field is read
 * through getters only. WordDatabase keeps type as an int, so copying this String type into it
 * needs a parse.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * A word book's words and their version.
 */
public class UpDateBean {

    private RvBean rv;

    public RvBean getRv() {
        return rv;
    }

    /**
     * The version of the book and its words.
     */
    public static class RvBean {

        /**
         * Text; if it holds numbers, compare it parsed, since as strings "10" orders before "9".
         */
        private String version;
        /**
         * Reach a word as getRv().getList().get(i); e.g. get(0) is the first word of the book.
         */
        private List<ListBean> list;

        public String getVersion() {
            return version;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One word of the book.
         */
        public static class ListBean {

            /**
             * An int, while WordDatabase.tag is also an int, so the id needs no conversion between
             * them.
             */
            private int wid;
            private String word;
            private String type;
            private String wordTranslation;
            private String image;
            private String exampleText;
            private String exampleTranslate;
            private String wordsound;
            private String exampleSound;
            private String imgtype;

            public int getWid() {
                return wid;
            }

            public String getWord() {
                return word;
            }

            public String getType() {
                return type;
            }

            public String getWordTranslation() {
                return wordTranslation;
            }

            public String getImage() {
                return image;
            }

            public String getExampleText() {
                return exampleText;
            }

            public String getExampleTranslate() {
                return exampleTranslate;
            }

            public String getWordsound() {
                return wordsound;
            }

            public String getExampleSound() {
                return exampleSound;
            }

            public String getImgtype() {
                return imgtype;
            }
        }
    }
}
