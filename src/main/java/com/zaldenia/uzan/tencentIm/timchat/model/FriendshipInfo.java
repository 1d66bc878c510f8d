package com.zaldenia.uzan.tencentIm.timchat.model;

/**
 * The logged-in user's friendship cache. The SDK stand-in sends no friendship notices, so it holds
 * nothing yet; clear() drops it at logout.
 */
public class FriendshipInfo {

    private static FriendshipInfo instance;

    private FriendshipInfo() {
    }

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    public void clear() {
        synchronized (FriendshipInfo.class) {
            instance = null;
        }
    }
}
