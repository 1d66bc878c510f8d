/*
 * A shared singleton that init registers as the SDK refresh listener; it relays each refresh to
 * its Observable observers with no argument.
 */
package com.zaldenia.uzan.tencentIm.presentation.event;

import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * Tells its observers when the SDK has loaded the conversations after a login.
 */
public class RefreshEvent extends Observable implements TIMRefreshListener {

    private static RefreshEvent instance;

    private RefreshEvent() {
    }

    public static synchronized RefreshEvent getInstance() {
        if (instance == null) {
            instance = new RefreshEvent();
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        // Unless the user config goes through this call, this object is never the refresh listener
        // and observers are never told.
        return config.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Without setChanged, notifyObservers returns without calling anyone.
        setChanged();
        notifyObservers();
    }
}
