package com.zaldenia.uzan.bean;

/**
 * A circle category. isclick is a client-side flag: the category is the selected one (the getter
 * is isIsclick).
 */
public class CircleType {
    private long id;
    private String typeName;
    private boolean isclick;

    public CircleType() {
    }

    public long getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isIsclick() {
        return isclick;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }
}
