/*
 * Stores a saved question as a LitePal row. Because the class extends LitePalSupport, each private
 * field becomes a column, and the save and query calls come from that base class. tag holds the
 * question id. The other fields copy the question's text, view and answer counts, avatar and
 * nickname, all as strings.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

import org.litepal.crud.LitePalSupport;

/**
 * A saved question (LitePal table); tag is the question id.
 */
public class collectionBean extends LitePalSupport {

    private String tag;
    private String content;
    /**
     * The counts stay strings, as in questionListBean.RvBean, so values copy across with no
     * conversion.
     */
    private String view_count;
    private String answer_count;
    private String avatar;
    private String nickname;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public String getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(String answer_count) {
        this.answer_count = answer_count;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
