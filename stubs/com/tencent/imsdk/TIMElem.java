// Stand-in for Tencent IM's legacy TIM SDK (not served by Maven Central): only what this app calls.
package com.tencent.imsdk;

/**
 * Base of the message elements.
 */
public class TIMElem {
    public TIMElemType getType() {
        return TIMElemType.Invalid;
    }
}
