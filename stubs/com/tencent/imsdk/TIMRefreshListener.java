// Stand-in for Tencent IM's legacy TIM SDK (not served by Maven Central): only what this app calls.
package com.tencent.imsdk;

/**
 * Told once a login has loaded the user's conversations.
 */
public interface TIMRefreshListener {
    void onRefresh();
}
