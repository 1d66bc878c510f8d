// Stand-in for Tencent IM's legacy TIM SDK (not served by Maven Central): only what this app calls.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * One message. Sending stamps it with its sender, conversation, time and id; each receiver gets
 * its own copy with the same elements, sender, time and id, in the receiver's conversation.
 */
public class TIMMessage {
    private final List<TIMElem> elements;
    private String sender;
    private TIMConversation conversation;
    private long timestamp = System.currentTimeMillis() / 1000;
    private long uniqueId;
    TIMMessageStatus status = TIMMessageStatus.Sending;

    public TIMMessage() {
        elements = new ArrayList<>();
    }

    private TIMMessage(TIMMessage sent, TIMConversation conversation) {
        elements = sent.elements;
        sender = sent.sender;
        timestamp = sent.timestamp;
        uniqueId = sent.uniqueId;
        status = sent.status;
        this.conversation = conversation;
    }

    /**
     * Returns 0 when the element was added.
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return TIMManager.ERR_INVALID_PARAMETERS;
        }
        elements.add(elem);
        return 0;
    }

    /**
     * Null when i is out of range.
     */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    /**
     * The conversation of the user holding this message; null until sent.
     */
    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    /**
     * True for a message not sent yet or sent by the conversation's owner.
     */
    public boolean isSelf() {
        return conversation == null || conversation.owner == null || conversation.owner.equals(sender);
    }

    /**
     * Seconds since the epoch: creation, then sending time.
     */
    public long timestamp() {
        return timestamp;
    }

    /**
     * Increases with every message sent in this process.
     */
    public long getMsgUniqueId() {
        return uniqueId;
    }

    public TIMMessageStatus status() {
        return status;
    }

    void stamp(String sender, TIMConversation conversation, long timestamp, long uniqueId) {
        this.sender = sender;
        this.conversation = conversation;
        this.timestamp = timestamp;
        this.uniqueId = uniqueId;
        status = TIMMessageStatus.SendSucc;
    }

    TIMMessage copyFor(TIMConversation receiverConversation) {
        return new TIMMessage(this, receiverConversation);
    }
}
