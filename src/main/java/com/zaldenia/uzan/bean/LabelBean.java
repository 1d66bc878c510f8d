package com.zaldenia.uzan.bean;

/**
 * A label (complaint reason, mark, dislike reason). id is long: callers box it into view tags
 * and read it back as Long.
 */
public class LabelBean {
    private long id;
    private String labelName;

    public LabelBean() {
    }

    public long getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }
}
