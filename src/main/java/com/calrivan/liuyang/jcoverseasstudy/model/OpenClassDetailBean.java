/*
 * Holds an int rc and a nested RvBean, which has text fields and a list of DetailImageDataBean
 * entries. The nesting runs three levels deep: outer bean, then RvBean, then each image entry.
 * Each level only stores values through plain accessors, with no checks or conversion.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

public class OpenClassDetailBean {

    private int rc;
    /**
     * A reference field, so it is null until setRv is called; callers must check before reading
     * nested values.
     */
    private RvBean rv;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public RvBean getRv() {
        return rv;
    }

    public void setRv(RvBean rv) {
        this.rv = rv;
    }

    public static class RvBean {

        private String room_id;
        private String room_title;
        /**
         * start_time and is_reserve are kept as raw String values; this class never parses them
         * into a time or a boolean.
         */
        private String start_time;
        private String is_reserve;
        /**
         * The getter returns this same list reference and the setter stores the given list as is,
         * so changes made through either are shared with the bean.
         */
        private List<DetailImageDataBean> detail_image_data;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_title() {
            return room_title;
        }

        public void setRoom_title(String room_title) {
            this.room_title = room_title;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getIs_reserve() {
            return is_reserve;
        }

        public void setIs_reserve(String is_reserve) {
            this.is_reserve = is_reserve;
        }

        public List<DetailImageDataBean> getDetail_image_data() {
            return detail_image_data;
        }

        public void setDetail_image_data(List<DetailImageDataBean> detail_image_data) {
            this.detail_image_data = detail_image_data;
        }

        /**
         * One entry of detail_image_data: four String fields, each null until set, holding no link
         * back to the enclosing RvBean.
         */
        public static class DetailImageDataBean {

            private String image_id;
            private String live_id;
            private String detail_image;
            private String flag;

            public String getImage_id() {
                return image_id;
            }

            public void setImage_id(String image_id) {
                this.image_id = image_id;
            }

            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public String getDetail_image() {
                return detail_image;
            }

            public void setDetail_image(String detail_image) {
                this.detail_image = detail_image;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }
        }
    }
}
