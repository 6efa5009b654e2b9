package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * Splash ad response: rv lists the ads; the first one is shown.
 */
public class AdvertisementBean {

    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * One ad: its picture (may end in a "!style" suffix) and the page it opens.
     */
    public static class RvBean {

        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
