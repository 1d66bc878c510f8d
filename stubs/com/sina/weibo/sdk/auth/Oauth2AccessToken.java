// Stand-in for the Weibo SDK 4.x API (com.sina.weibo.sdk; the served 11.x has another API): only what this app calls.
// A plain stand-in: Weibo's sign-in and share services are not rebuilt.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private final String token;
    private final String uid;
    private final long expiresAt;

    /** expiresIn is in seconds from now. */
    public Oauth2AccessToken(String token, String uid, long expiresIn) {
        this.token = token;
        this.uid = uid;
        this.expiresAt = System.currentTimeMillis() + expiresIn * 1000;
    }

    /** True while the token is set and not expired. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresAt;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
