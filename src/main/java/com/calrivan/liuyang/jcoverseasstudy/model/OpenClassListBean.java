/*
 * Holds the parsed open-class list. There are no setters or constructors, so only code that writes
 * the private fields directly can fill it. Callers read it through the getters.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * Open class list response.
 */
public class OpenClassListBean {

    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * One open class; start_time is in epoch seconds, live_type "LIVEING" while live, is_reserve
     * "Y" when reserved.
     */
    public static class RvBean {

        /**
         * In seconds as an int; convert to milliseconds in long arithmetic, because any value
         * above 2147483 overflows int when multiplied by 1000.
         */
        private int start_time;
        private String live_type;
        private String is_reserve;
        private String title;
        /**
         * Counts arrive as text and must be parsed before arithmetic: "12" + 1 as strings gives
         * "121".
         */
        private String user_count;
        private String reserve_count;
        private String teacher_name;
        private String teacher_avatar;
        private String student_code;
        private String room_id;

        public int getStart_time() {
            return start_time;
        }

        public String getLive_type() {
            return live_type;
        }

        public String getIs_reserve() {
            return is_reserve;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_count() {
            return user_count;
        }

        public String getReserve_count() {
            return reserve_count;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_avatar() {
            return teacher_avatar;
        }

        public String getStudent_code() {
            return student_code;
        }

        public String getRoom_id() {
            return room_id;
        }
    }
}
