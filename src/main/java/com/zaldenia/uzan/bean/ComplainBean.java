/*
 * Holds two lists of LabelBean, ugc and user, which are null until set. The getters return the
 * stored list references directly, so changes made through them alter this object's state.
 */
package com.zaldenia.uzan.bean;

import java.util.List;

public class ComplainBean {

    private List<LabelBean> ugc;
    private List<LabelBean> user;

    public List<LabelBean> getUgc() {
        return ugc;
    }

    public List<LabelBean> getUser() {
        return user;
    }

    public void setUgc(List<LabelBean> ugc) {
        this.ugc = ugc;
    }

    public void setUser(List<LabelBean> user) {
        this.user = user;
    }

}
