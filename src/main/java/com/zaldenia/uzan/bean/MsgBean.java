/*
 * Pairs a CommentBean with a ugc title and a ugc id, held as three private fields whose getters
 * return exactly what the setters stored, or null if never set.
 */
package com.zaldenia.uzan.bean;

public class MsgBean {
    private CommentBean commentInfoResponseVO;
    private String ugcTitle;
    private String ugcId;

    public String getUgcTitle() {
        return ugcTitle;
    }

    public void setUgcTitle(String ugcTitle) {
        this.ugcTitle = ugcTitle;
    }

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public CommentBean getCommentInfoResponseVO() {
        return commentInfoResponseVO;
    }

    public void setCommentInfoResponseVO(CommentBean commentInfoResponseVO) {
        this.commentInfoResponseVO = commentInfoResponseVO;
    }

}
