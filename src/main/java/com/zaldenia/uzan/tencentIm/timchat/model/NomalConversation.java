/*
 * Wraps one SDK TIMConversation as a row of the conversation list. The constructor takes the peer
 * id as identify and wraps the SDK's last message through MessageFactory; setLastMessage can later
 * replace that wrapped message. Unread count and read marking are passed straight to the SDK
 * conversation, and opening the row goes to ChatActivity with the same id and type. Summary, time
 * and order all come from the wrapped last message, and fall back to an empty string or 0 when
 * there is none.
 */
package com.zaldenia.uzan.tencentIm.timchat.model;

import android.content.Context;

import com.zaldenia.uzan.tencentIm.Constant;
import com.zaldenia.uzan.tencentIm.R;
import com.zaldenia.uzan.tencentIm.timchat.ui.ChatActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

/**
 * A C2C or group conversation row. The unread count is read from the SDK each time.
 */
public class NomalConversation extends Conversation {

    private final TIMConversation conversation;
    private Message lastMessage;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        identify = conversation.getPeer();
        // MessageFactory returns null for a missing message or an element type it does not wrap,
        // so each accessor below checks lastMessage for null.
        lastMessage = MessageFactory.getMessage(conversation.getLastMsg());
    }

    public TIMConversationType getType() {
        return conversation.getType();
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * The name in Constant.nameMap, else the raw id (system accounts are recognised by it).
     */
    @Override
    public String getName() {
        String name = Constant.nameMap.get(identify);
        return name != null ? name : identify;
    }

    @Override
    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage() {
        // Called with no message, unlike ChatActivity.update, which passes the newest received
        // one.
        conversation.setReadMessage(null, null);
    }

    @Override
    public void navToDetail(Context context) {
        ChatActivity.navToChat(context, identify, getType());
    }

    /**
     * Share cards have no summary of their own and show "[分享]".
     */
    @Override
    public String getLastMessageSummary(Context context) {
        if (lastMessage == null) {
            return "";
        }
        // A non-null summary is used first, so a revoked text shows its revoke notice; only a null
        // summary reaches the share check.
        String summary = lastMessage.getSummary();
        if (summary != null) {
            return summary;
        }
        boolean share = lastMessage instanceof CustomMessage
                && ((CustomMessage) lastMessage).getType() == CustomMessage.Type.SHARE;
        return share ? context.getString(R.string.chat_summary_share) : "";
    }

    @Override
    public long getLastMessageTime() {
        // The SDK timestamp of the wrapped message, or 0 when the conversation has none.
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    @Override
    protected long getLastMessageOrder() {
        // The SDK's unique message id serves as the order key; an empty conversation gives 0.
        return lastMessage == null ? 0 : lastMessage.getMessage().getMsgUniqueId();
    }

    @Override
    public boolean equals(Object o) {
        // Adds the type to the base check, so rows equal under the base class but of different
        // types, C2C and Group, are not equal.
        return super.equals(o) && getType() == ((NomalConversation) o).getType();
    }

    @Override
    public int hashCode() {
        // Objects equal here are also equal under super.equals, so keeping the base hash still
        // matches equals.
        return super.hashCode();
    }
}
