/*
 * Process-wide holder of the IM user id and signature; both stay null until set, and
 * TLSService.needLogin compares them with the id it is given.
 */
package com.zaldenia.uzan.tencentIm.timchat.model;

/**
 * The current IM identity.
 */
public class UserInfo {

    private static UserInfo instance = new UserInfo();

    private String id;
    private String userSig;

    public static UserInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
