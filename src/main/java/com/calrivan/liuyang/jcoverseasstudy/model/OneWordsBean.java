/*
 * Plain mutable holder: each setter stores its argument with no check, so null strings and any int
 * are kept as given. Its fields match WordDatabase's id, tag, type and nine content strings. It
 * leaves out showType, bid, wrongNumber and cut, so those stay with the stored row only.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

/**
 * A word as the study screen shows it, copied from its WordDatabase row.
 */
public class OneWordsBean {

    /**
     * A long like WordDatabase's id, so the row id can be copied without narrowing.
     */
    private long id;
    private int tag;
    /**
     * type is an int here and in WordDatabase, but UpDateBean.ListBean holds type as a String.
     */
    private int type;
    private String ja;
    private String cx;
    private String ch;
    private String pic;
    private String je;
    private String ce;
    private String jaudio;
    private String jsentence;
    private String jvideo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
}
