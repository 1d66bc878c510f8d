package com.zaldenia.uzan.tencentIm.timchat.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldenia.uzan.tencentIm.R;
import com.zaldenia.uzan.tencentIm.timchat.adapters.ChatAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import net.eldazo.lib.BodeLib;

/**
 * Base of the chat message types: wraps a TIMMessage and draws it into a ChatAdapter row. Own
 * messages go in the right bubble, others' in the left one.
 */
public abstract class Message {

    protected TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * Draws the message into the row.
     */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /**
     * Text for the conversation list; may be null.
     */
    public abstract String getSummary();

    /**
     * Saves the message's content, where it has any.
     */
    public abstract void save();

    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * Empties and hides both bubbles of a recycled row.
     */
    public void clearView(ChatAdapter.ViewHolder viewHolder) {
        for (RelativeLayout bubble : new RelativeLayout[]{viewHolder.leftMessage, viewHolder.rightMessage}) {
            bubble.removeAllViews();
            bubble.setOnClickListener(null);
            bubble.setClickable(false);
        }
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
    }

    /**
     * A revoked message shows only its revoke summary; returns true then.
     */
    public boolean checkRevoke(ChatAdapter.ViewHolder viewHolder) {
        String summary = getRevokeSummary();
        if (summary == null) {
            return false;
        }
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        viewHolder.systemMessage.setText(summary);
        return true;
    }

    /**
     * Shows the side of the row for this message and returns its bubble. Others' group messages
     * show the sender above the bubble.
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        if (isSelf()) {
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            return viewHolder.rightMessage;
        }
        viewHolder.leftPanel.setVisibility(View.VISIBLE);
        boolean group = message.getConversation() != null
                && message.getConversation().getType() == TIMConversationType.Group;
        viewHolder.sender.setVisibility(group ? View.VISIBLE : View.GONE);
        viewHolder.sender.setText(message.getSender());
        return viewHolder.leftMessage;
    }

    /**
     * For own messages: the spinner while sending, the error mark when sending failed.
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {
        TIMMessageStatus status = message.status();
        viewHolder.sending.setVisibility(isSelf() && status == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        viewHolder.error.setVisibility(isSelf() && status == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
    }

    /**
     * "…撤回了一条消息" for a revoked message, otherwise null.
     */
    public String getRevokeSummary() {
        if (message.status() != TIMMessageStatus.HasRevoked) {
            return null;
        }
        Context context = BodeLib.getContext();
        return isSelf() ? context.getString(R.string.chat_revoke_self)
                : context.getString(R.string.chat_revoke_other, message.getSender());
    }
}
