/*
 * Thin wrappers over Context that send a broadcast, either from a prepared Intent or from a bare
 * action, and register one receiver against a filter built from several actions.
 */
package net.eldazo.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BroadcastUtils {

    public static void setSendBroadcast(Intent intent, Context mContext) {
        mContext.sendBroadcast(intent);
    }

    public static void setSendBroadcast(String action, Context mContext) {
        Intent intent = new Intent();
        intent.setAction(action);
        mContext.sendBroadcast(intent);
    }

    public static void setRegisterReceiver(BroadcastReceiver receiver, Context mContext, String... action) {
        IntentFilter intentFilter = new IntentFilter();

        // With no action strings the filter stays empty, so an Intent that carries an action does
        // not match it. The registration lasts until unregisterReceiver is called on the same
        // Context.
        for (String item : action) {
            intentFilter.addAction(item);
        }
        mContext.registerReceiver(receiver, intentFilter);
    }
}
