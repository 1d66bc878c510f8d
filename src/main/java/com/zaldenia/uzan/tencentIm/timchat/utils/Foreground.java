/*
 * Counts activities that are started and not yet stopped, through lifecycle callbacks registered
 * once on the Application; a count above zero means the app is in the foreground. PushUtil reads
 * this to decide whether to post a notification.
 */
package com.zaldenia.uzan.tencentIm.timchat.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether any activity of the app is started, i.e. the app is in the foreground.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;

    /**
     * Example: A started (1), B started (2), A stopped (1): still in the foreground.
     */
    private int started;

    public static synchronized Foreground init(Application application) {
        // Only the first call registers, so later calls return the same instance without counting
        // each event twice.
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * Null before init.
     */
    public static Foreground get() {
        return instance;
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stops whose start came before init would otherwise drive the count below zero.
        if (started > 0) started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
