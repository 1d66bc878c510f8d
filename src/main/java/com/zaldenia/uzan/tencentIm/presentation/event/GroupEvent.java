package com.zaldenia.uzan.tencentIm.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

/**
 * Group notices. The SDK stand-in sends none, so the config is passed on as it is.
 */
public class GroupEvent {

    private static GroupEvent instance;

    private GroupEvent() {
    }

    public static synchronized GroupEvent getInstance() {
        if (instance == null) {
            instance = new GroupEvent();
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
