/*
 * Holds one entry of display fields: a head portrait string, an int level, rouleText, circleAge, a
 * user name and a long user id. Each has a getter and setter that stores and returns the value
 * unchanged.
 */
package com.zaldenia.uzan.bean;

public class ManagerBean {
    private String headPortrait;
    private int level;
    private String rouleText;
    /**
     * circleAge is a String, so no age arithmetic happens here and any text the caller sets is
     * returned as is.
     */
    private String circleAge;
    private String userName;
    private long userId;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getRouleText() {
        return rouleText;
    }

    public void setRouleText(String rouleText) {
        this.rouleText = rouleText;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCircleAge() {
        return circleAge;
    }

    public void setCircleAge(String circleAge) {
        this.circleAge = circleAge;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
