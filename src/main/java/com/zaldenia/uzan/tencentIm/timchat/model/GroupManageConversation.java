package com.zaldenia.uzan.tencentIm.timchat.model;

import android.content.Context;

import com.zaldenia.uzan.tencentIm.R;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import net.eldazo.lib.BodeLib;

/**
 * The single group notice row, for requests to join groups.
 */
public class GroupManageConversation extends Conversation {

    private TIMGroupPendencyItem lastMessage;
    private long unreadCount;

    public GroupManageConversation(TIMGroupPendencyItem message) {
        lastMessage = message;
    }

    public void setLastMessage(TIMGroupPendencyItem message) {
        lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String getName() {
        return BodeLib.getContext().getString(R.string.chat_group_manage);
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
     * The app has no join request screen.
     */
    @Override
    public void navToDetail(Context context) {
    }

    /**
     * A request carries no text the SDK stand-in exposes.
     */
    @Override
    public String getLastMessageSummary(Context context) {
        return "";
    }

    @Override
    public long getLastMessageTime() {
        return 0;
    }
}
