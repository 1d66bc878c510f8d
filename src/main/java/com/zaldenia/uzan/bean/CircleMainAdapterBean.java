package com.zaldenia.uzan.bean;

/**
 * One row of the circle screens' adapters (not JSON): type picks the row layout and object holds
 * that row's data, which the adapter casts back by type. applyOwner is set on the circle info
 * row.
 */
public class CircleMainAdapterBean {
    private int type;
    private Object object;
    private ApplyOwner applyOwner;

    public CircleMainAdapterBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public ApplyOwner getApplyOwner() {
        return applyOwner;
    }

    public void setApplyOwner(ApplyOwner applyOwner) {
        this.applyOwner = applyOwner;
    }
}
