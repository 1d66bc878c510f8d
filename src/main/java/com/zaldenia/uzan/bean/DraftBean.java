package com.zaldenia.uzan.bean;

/**
 * A saved draft: tempContent is the draft's JSON, tempType the kind of post, updateDate epoch
 * milliseconds. An id of 0 or less means no draft was found.
 */
public class DraftBean {
    private long id;
    private long circleId;
    private String tempContent;
    private int tempType;
    private long updateDate;

    public DraftBean() {
    }

    public long getId() {
        return id;
    }

    public long getCircleId() {
        return circleId;
    }

    public String getTempContent() {
        return tempContent;
    }

    public int getTempType() {
        return tempType;
    }

    public long getUpdateDate() {
        return updateDate;
    }
}
