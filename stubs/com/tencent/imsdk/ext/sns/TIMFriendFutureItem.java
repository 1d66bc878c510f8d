// Stand-in for Tencent IM's legacy TIM SDK (not served by Maven Central): only what this app calls.
package com.tencent.imsdk.ext.sns;

/**
 * A friend request. The in-process service keeps none; the app only passes the type on.
 */
public class TIMFriendFutureItem {
}
