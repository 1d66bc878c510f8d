// Stand-in for Tencent IM's legacy TIM SDK (not served by Maven Central): only what this app calls.
package com.tencent.imsdk.ext.sns;

/**
 * A friend request waiting with its receiver (see TIMFriendshipManager).
 */
public class TIMFriendFutureItem {
    private final String identifier;
    private final long addTime;

    public TIMFriendFutureItem(String identifier, long addTime) {
        this.identifier = identifier;
        this.addTime = addTime;
    }

    /**
     * Who asked.
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Seconds since the epoch.
     */
    public long getAddTime() {
        return addTime;
    }
}
