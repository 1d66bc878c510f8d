// Stand-in for Aliyun cloud push (com.alibaba.sdk.android.push, not served by Maven Central): only what this app calls.
// A plain stand-in: the push service is not rebuilt; registration only makes and keeps a device id, with no network.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static final LocalPushService SERVICE = new LocalPushService();

    public static void init(Context context) {
        SERVICE.context = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    /** Keeps the device id in the app's own preferences, so it lives as long as the install. */
    private static final class LocalPushService implements CloudPushService {
        private static final String PREFS = "aliyun_push";
        private static final String KEY_DEVICE_ID = "device_id";

        volatile Context context;

        @Override
        public void register(Context context, final CommonCallback callback) {
            this.context = context.getApplicationContext();
            final String deviceId;
            synchronized (this) {
                SharedPreferences sp = prefs();
                String id = sp.getString(KEY_DEVICE_ID, null);
                if (id == null) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString(KEY_DEVICE_ID, id).commit();
                }
                deviceId = id;
            }
            // Reported later on the main looper, as registration is asynchronous.
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceId));
            }
        }

        @Override
        public String getDeviceId() {
            return context == null ? null : prefs().getString(KEY_DEVICE_ID, null);
        }

        private SharedPreferences prefs() {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }
}
