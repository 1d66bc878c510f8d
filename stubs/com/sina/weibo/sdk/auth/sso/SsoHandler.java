// Stand-in for the Weibo SDK 4.x API (com.sina.weibo.sdk; the served 11.x has another API): only what this app calls.
// A plain stand-in: Weibo's sign-in and share services are not rebuilt.
// Sign-in answers with a uid and token made from the app key given to WbSdk.install and a per-device value
// (system property weibo.uid). No screen is shown: the result waits as pending and reaches the listener on the
// main looper, or earlier through authorizeCallBack.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class SsoHandler {
    /** System property holding this device's Weibo account; the uid is made from it and the app key. */
    private static final String DEVICE_PROPERTY = "weibo.uid";
    private static final String DEFAULT_DEVICE = "weibo-device-1";
    /** Token lifetime in seconds (30 days). */
    private static final long EXPIRES_IN = 30L * 24 * 3600;

    private WbAuthListener pendingListener;
    private Oauth2AccessToken pendingToken;
    private WbConnectErrorMessage pendingError;

    /** No screen is opened, so the activity is not kept. */
    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        AuthInfo info = WbSdk.getAuthInfo();
        synchronized (this) {
            pendingListener = listener;
            pendingToken = null;
            pendingError = null;
            if (info == null) {
                pendingError = new WbConnectErrorMessage("not_installed", "WbSdk.install was not called");
            } else {
                String device = System.getProperty(DEVICE_PROPERTY, DEFAULT_DEVICE);
                byte[] idHash = sha256(info.getAppKey() + "|" + device);
                long n = 0;
                for (int i = 0; i < 8; i++) {
                    n = (n << 8) | (idHash[i] & 0xff);
                }
                // Ten digits, the shape of a Weibo uid.
                String uid = String.valueOf(1000000000L + (n & Long.MAX_VALUE) % 9000000000L);
                String token = "2.00" + hex(sha256(info.getAppKey() + "|" + uid), 14);
                pendingToken = new Oauth2AccessToken(token, uid, EXPIRES_IN);
            }
        }
        new Handler(Looper.getMainLooper()).post(this::deliverPending);
    }

    /** Delivers the pending sign-in result now, if there is one. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        deliverPending();
    }

    private void deliverPending() {
        WbAuthListener listener;
        Oauth2AccessToken token;
        WbConnectErrorMessage error;
        synchronized (this) {
            listener = pendingListener;
            token = pendingToken;
            error = pendingError;
            pendingListener = null;
            pendingToken = null;
            pendingError = null;
        }
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onFailure(error);
        } else {
            listener.onSuccess(token);
        }
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(String.format(Locale.US, "%02x", bytes[i]));
        }
        return sb.toString();
    }
}
