/*
 * Pairs a DynamicList of followed-user updates with a whetherFriends flag; the list is null and
 * the primitive flag false until their setters are called.
 */
package com.zaldenia.uzan.bean;

/**
 * 关注的动态
 */
public class HomeAttentionDynamicBean {
    private DynamicList followUserDynamicList;
    private boolean whetherFriends;

    public DynamicList getFollowUserDynamicList() {
        return followUserDynamicList;
    }

    public void setFollowUserDynamicList(DynamicList followUserDynamicList) {
        this.followUserDynamicList = followUserDynamicList;
    }

    public boolean isWhetherFriends() {
        return whetherFriends;
    }

    public void setWhetherFriends(boolean whetherFriends) {
        this.whetherFriends = whetherFriends;
    }

}
