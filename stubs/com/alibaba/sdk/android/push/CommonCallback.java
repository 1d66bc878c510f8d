// Stand-in for Aliyun cloud push (com.alibaba.sdk.android.push, not served by Maven Central): only what this app calls.
// A plain stand-in: the push service is not rebuilt; registration only makes and keeps a device id, with no network.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
