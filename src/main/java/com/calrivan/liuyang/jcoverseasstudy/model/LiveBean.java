package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * Live room list response.
 */
public class LiveBean {

    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * A room's state, e.g. "LIVEING" or "NOSTART".
     */
    public static class RvBean {

        private String live_type;
        private String room_id;

        public String getLive_type() {
            return live_type;
        }

        public String getRoom_id() {
            return room_id;
        }
    }
}
