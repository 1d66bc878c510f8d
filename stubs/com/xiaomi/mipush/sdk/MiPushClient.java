// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, a vendor jar, not in any registry): only what this app calls.
// A plain stand-in: the push service is not rebuilt; registration is recorded locally, with no network.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class MiPushClient {
    private static final String PREFS = "mipush";

    /**
     * Records the app id and key with a registration id, made once per install and app id, in the app's
     * "mipush" preferences.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = sp.getString("reg_id", null);
        if (regId == null || !String.valueOf(appId).equals(sp.getString("app_id", null))) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        sp.edit().putString("app_id", appId).putString("app_key", appKey).putString("reg_id", regId).apply();
        Log.i("MiPushClient", "registered " + appId + " as " + regId);
    }
}
