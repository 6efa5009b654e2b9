/*
 * Holds an int rc and a String rv with no checks; the shape matches ResultBean.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

public class PayBean {

    private int rc;
    private String rv;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public String getRv() {
        return rv;
    }

    public void setRv(String rv) {
        this.rv = rv;
    }
}
