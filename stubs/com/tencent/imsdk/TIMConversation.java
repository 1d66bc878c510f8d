// Stand-in for Tencent IM's legacy TIM SDK (not served by Maven Central): only what this app calls.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's conversation with a peer (a user for C2C, a group id for Group), holding its messages
 * in sending order and the owner's unread count.
 */
public class TIMConversation {
    final String owner;
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Fails with ERR_NOT_LOGGED_IN unless the owner is logged in; the message is then SendFail.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        int code = owner != null && owner.equals(TIMManager.loginUser())
                ? TIMManager.send(owner, type, peer, msg) : TIMManager.ERR_NOT_LOGGED_IN;
        if (code != 0) {
            if (msg != null) {
                msg.status = TIMMessageStatus.SendFail;
            }
            callBack.onError(code, code == TIMManager.ERR_NOT_LOGGED_IN ? "not logged in" : "invalid message or peer");
            return;
        }
        callBack.onSuccess(msg);
    }

    public long getUnreadMessageNum() {
        synchronized (TIMManager.LOCK) {
            return unread;
        }
    }

    /**
     * Marks every message of the conversation read; the message argument is not used.
     */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callBack) {
        synchronized (TIMManager.LOCK) {
            unread = 0;
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /**
     * Up to count messages older than lastMsg (or the newest ones when it is null), newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        if (owner == null) {
            callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMMessage> result = new ArrayList<>();
        synchronized (TIMManager.LOCK) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        callBack.onSuccess(result);
    }

    /**
     * The newest message, or null.
     */
    public TIMMessage getLastMsg() {
        synchronized (TIMManager.LOCK) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    void add(TIMMessage msg, boolean unreadForOwner) {
        messages.add(msg);
        if (unreadForOwner) {
            unread++;
        }
    }

    boolean isEmpty() {
        return messages.isEmpty();
    }
}
