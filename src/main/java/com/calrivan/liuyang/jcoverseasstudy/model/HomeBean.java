package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * Home screen response.
 */
public class HomeBean {

    private RvBeanXXXXX rv;

    public RvBeanXXXXX getRv() {
        return rv;
    }

    /**
     * The home sections; the app reads the study plan.
     */
    public static class RvBeanXXXXX {

        private LearnDataBean learn_data;

        public LearnDataBean getLearn_data() {
            return learn_data;
        }

        /**
         * The word books of the study plan.
         */
        public static class LearnDataBean {

            private List<RvBean> rv;

            public List<RvBean> getRv() {
                return rv;
            }

            /**
             * A word book in the plan; isset is "1" for the book being studied, words and count
             * are numbers in text.
             */
            public static class RvBean {

                private String isset;
                private String name;
                private int checkCount;
                private String words;
                private String count;
                private String bid;

                public String getIsset() {
                    return isset;
                }

                public String getName() {
                    return name;
                }

                public int getCheckCount() {
                    return checkCount;
                }

                public String getWords() {
                    return words;
                }

                public String getCount() {
                    return count;
                }

                public String getBid() {
                    return bid;
                }
            }
        }
    }
}
