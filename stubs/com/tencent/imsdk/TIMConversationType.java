// Stand-in for Tencent IM's legacy TIM SDK (not served by Maven Central): only what this app calls.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid,
    C2C,
    Group,
    System
}
