// Stand-in for Aliyun cloud push (com.alibaba.sdk.android.push, not served by Maven Central): only what this app calls.
// A plain stand-in: the push service is not rebuilt; registration only makes and keeps a device id, with no network.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    /** Makes this install's device id on first use and reports success with it. */
    void register(Context context, CommonCallback callback);

    /** This install's device id, or null before the first register. */
    String getDeviceId();
}
