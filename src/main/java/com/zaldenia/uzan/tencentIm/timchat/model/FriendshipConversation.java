package com.zaldenia.uzan.tencentIm.timchat.model;

import android.content.Context;

import com.zaldenia.uzan.tencentIm.R;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import net.eldazo.lib.BodeLib;

/**
 * The single "new friends" row, for the friend requests waiting: the newest one and how many wait.
 */
public class FriendshipConversation extends Conversation {

    private TIMFriendFutureItem lastMessage;
    private long unreadCount;

    public FriendshipConversation(TIMFriendFutureItem message) {
        lastMessage = message;
    }

    public void setLastMessage(TIMFriendFutureItem message) {
        lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String getName() {
        return BodeLib.getContext().getString(R.string.chat_new_friend);
    }

    @Override
    public long getUnreadNum() {
        return unreadCount;
    }

    @Override
    public void readAllMessage() {
        unreadCount = 0;
    }

    /**
     * The app has no friend request screen.
     */
    @Override
    public void navToDetail(Context context) {
    }

    /**
     * A request carries no text of its own.
     */
    @Override
    public String getLastMessageSummary(Context context) {
        return "";
    }

    @Override
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.getAddTime();
    }
}
