/*
 * Holds a response made of two int fields, rc and rv, each defaulting to 0 until set.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

public class CodeBean {

    private int rc;
    private int rv;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public int getRv() {
        return rv;
    }

    public void setRv(int rv) {
        this.rv = rv;
    }
}
