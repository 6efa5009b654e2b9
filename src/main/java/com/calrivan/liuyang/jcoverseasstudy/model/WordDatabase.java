/*
 * Row of a LitePal table. Extending LitePalSupport lets each instance save itself, and LitePal
 * maps the private fields to columns. id has only a getter because LitePal assigns it when the row
 * is saved. type, showType, bid, wrongNumber and cut have setters but no getters, so their values
 * come back only through database queries.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

import org.litepal.crud.LitePalSupport;

/**
 * A stored word of a book (LitePal table): tag is the server's word id, bid the book, cut 1 once
 * the word was cut.
 */
public class WordDatabase extends LitePalSupport {

    /**
     * Reads 0 on an object that was never saved; LitePal fills it on save.
     */
    private long id;
    private int tag;
    private String ja;
    private String cx;
    private String ch;
    private String pic;
    private String je;
    private String ce;
    private String jaudio;
    private String jsentence;
    private String jvideo;
    private int type;
    private int showType;
    /**
     * Links the row to its word book, so one book's words can be selected by this column.
     */
    private String bid;
    /**
     * LitePal's update skips fields holding Java defaults, so writing 0 here or to cut through
     * update needs setToDefault.
     */
    private int wrongNumber;
    private int cut;

    public long getId() {
        return id;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getJa() {
        return ja;
    }

    public void setJa(String ja) {
        this.ja = ja;
    }

    public String getCx() {
        return cx;
    }

    public void setCx(String cx) {
        this.cx = cx;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getCe() {
        return ce;
    }

    public void setCe(String ce) {
        this.ce = ce;
    }

    public String getJaudio() {
        return jaudio;
    }

    public void setJaudio(String jaudio) {
        this.jaudio = jaudio;
    }

    public String getJsentence() {
        return jsentence;
    }

    public void setJsentence(String jsentence) {
        this.jsentence = jsentence;
    }

    public String getJvideo() {
        return jvideo;
    }

    public void setJvideo(String jvideo) {
        this.jvideo = jvideo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setWrongNumber(int wrongNumber) {
        this.wrongNumber = wrongNumber;
    }

    public void setCut(int cut) {
        this.cut = cut;
    }
}
