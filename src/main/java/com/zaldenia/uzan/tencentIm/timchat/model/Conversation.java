package com.zaldenia.uzan.tencentIm.timchat.model;

import android.content.Context;

/**
 * A row of the conversation list. Rows sort newest first by their last message; rows of the same
 * class with the same identify are equal.
 */
public abstract class Conversation implements Comparable<Conversation> {

    /**
     * The peer or group id; null for the synthetic rows.
     */
    protected String identify;

    public String getIdentify() {
        return identify;
    }

    public abstract String getName();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    public abstract void navToDetail(Context context);

    public abstract String getLastMessageSummary(Context context);

    /**
     * Seconds since the epoch; 0 without a last message.
     */
    public abstract long getLastMessageTime();

    /**
     * Orders rows whose last messages share a second; 0 when unknown.
     */
    protected long getLastMessageOrder() {
        return 0;
    }

    @Override
    public int compareTo(Conversation another) {
        int byTime = Long.compare(another.getLastMessageTime(), getLastMessageTime());
        return byTime != 0 ? byTime : Long.compare(another.getLastMessageOrder(), getLastMessageOrder());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Conversation that = (Conversation) o;
        return identify == null ? that.identify == null : identify.equals(that.identify);
    }

    @Override
    public int hashCode() {
        return identify == null ? 0 : identify.hashCode();
    }
}
