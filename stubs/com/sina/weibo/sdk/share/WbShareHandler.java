// Stand-in for the Weibo SDK 4.x API (com.sina.weibo.sdk; the served 11.x has another API): only what this app calls.
// A plain stand-in: Weibo's sign-in and share services are not rebuilt.
// There is no Weibo client here, so a share succeeds when the SDK is installed and registered, the message holds
// text or an image, and clientOnly is false. The outcome goes, on the main looper, to the handler's activity when it
// is a WbShareCallback (the app hands no other callback in), and is logged in every case.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String TAG = "WbShareHandler";

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** Registers with the installed app key; false when WbSdk.install was not called. */
    public boolean registerApp() {
        registered = WbSdk.getAuthInfo() != null;
        return registered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        final boolean success;
        if (!registered) {
            Log.w(TAG, "share failed: registerApp has not succeeded");
            success = false;
        } else if (clientOnly) {
            Log.w(TAG, "share failed: no Weibo client installed");
            success = false;
        } else if (message == null || !hasContent(message)) {
            Log.w(TAG, "share failed: message holds no text or image");
            success = false;
        } else {
            Log.i(TAG, "shared for app key " + WbSdk.getAuthInfo().getAppKey() + ": "
                    + (message.textObject != null ? message.textObject.text : "(image)"));
            success = true;
        }
        if (activity instanceof WbShareCallback) {
            final WbShareCallback callback = (WbShareCallback) activity;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (success) {
                    callback.onWbShareSuccess();
                } else {
                    callback.onWbShareFail();
                }
            });
        }
    }

    private static boolean hasContent(WeiboMultiMessage message) {
        boolean text = message.textObject != null && !TextUtils.isEmpty(message.textObject.text);
        boolean image = message.imageObject != null && message.imageObject.imageData != null;
        return text || image;
    }
}
