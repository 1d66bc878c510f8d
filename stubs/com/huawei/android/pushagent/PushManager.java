// Stand-in for the Huawei push agent (com.huawei.android.pushagent, a vendor jar, not in any registry): only what this
// app calls. A plain stand-in: the push service is not rebuilt; the token is recorded locally, with no network.
package com.huawei.android.pushagent;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final String PREFS = "huawei_push";

    /** Makes this install's push token on first request and keeps it in the app's "huawei_push" preferences. */
    public static void requestToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).apply();
        }
        Log.i("PushManager", "token " + token);
    }
}
