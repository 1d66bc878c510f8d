package com.zaldenia.uzan.tencentIm.timchat.model;

/**
 * The logged-in user's group cache. The SDK stand-in sends no group notices, so it holds
 * nothing yet; clear() drops it at logout.
 */
public class GroupInfo {

    private static GroupInfo instance;

    private GroupInfo() {
    }

    public static synchronized GroupInfo getInstance() {
        if (instance == null) {
            instance = new GroupInfo();
        }
        return instance;
    }

    public void clear() {
        synchronized (GroupInfo.class) {
            instance = null;
        }
    }
}
