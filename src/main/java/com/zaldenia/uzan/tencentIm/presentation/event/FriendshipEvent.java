package com.zaldenia.uzan.tencentIm.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

/**
 * Friendship notices. The SDK stand-in sends none, so the config is passed on as it is.
 */
public class FriendshipEvent {

    private static FriendshipEvent instance;

    private FriendshipEvent() {
    }

    public static synchronized FriendshipEvent getInstance() {
        if (instance == null) {
            instance = new FriendshipEvent();
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
