/*
 * Holds an int rc that defaults to 0 and a String rv that stays null until set.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

public class ResultBean {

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
