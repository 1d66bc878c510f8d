// Stand-in for the Weibo SDK 4.x API (com.sina.weibo.sdk; the served 11.x has another API): only what this app calls.
// A plain stand-in: Weibo's sign-in and share services are not rebuilt.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    /** Keeps the app key for later sign-in and share calls; a later install replaces it. */
    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    /** The installed AuthInfo, or null before install (read by this stand-in's SsoHandler and WbShareHandler). */
    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
