package com.zaldenia.uzan.bean;

/**
 * A feedback question. checked is a client-side flag: the question is ticked in the feedback
 * form.
 */
public class FAQListData {
    private String title;
    private String desc;
    private boolean checked;

    public FAQListData() {
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
