// Stand-in for Tencent IM's legacy TIM SDK (not served by Maven Central): only what this app calls.
package com.tencent.imsdk.ext.group;

/**
 * A request to join a group. The in-process service keeps none; the app only passes the type on.
 */
public class TIMGroupPendencyItem {
}
