// Stand-in for Tencent IM's legacy TIM SDK (not served by Maven Central): only what this app calls.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM service kept in this process: every user's conversations, messages and unread counts are
 * static, so what one user sends is what the peer lists after logging in. One user is logged in at
 * a time. Callbacks run at once on the caller's thread; new-message listeners are called on the
 * main looper, for messages that reach the logged-in user.
 */
public class TIMManager {
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_FILE_TRANSFER = 6004;

    static final Object LOCK = new Object();
    private static final String TAG = "TIMManager";
    private static final TIMManager INSTANCE = new TIMManager();

    // user id -> "type:peer" -> conversation
    private static final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    private static final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private static String loginUser;
    private static long lastUniqueId;
    private static TIMUserConfig userConfig;
    private static TIMLogLevel logLevel = TIMLogLevel.DEBUG;
    private static TIMOfflinePushListener offlinePushListener;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        logLevel = config.logLevel;
        log("init, sdkAppId " + config.sdkAppId);
        return true;
    }

    /**
     * Kept only: this service never goes offline, so there is no offline push to hand over.
     */
    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    public void setUserConfig(TIMUserConfig config) {
        synchronized (LOCK) {
            userConfig = config;
        }
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Any non-empty id and sig log in (ending the previous session); otherwise onError with
     * ERR_INVALID_PARAMETERS. The user config's connection listener hears onConnected before
     * onSuccess, its refresh listener onRefresh after.
     */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            callBack.onError(ERR_INVALID_PARAMETERS, "identifier or userSig is empty");
            return;
        }
        TIMUserConfig config;
        synchronized (LOCK) {
            loginUser = identifier;
            config = userConfig;
        }
        log("login " + identifier);
        if (config != null && config.connectionListener != null) {
            config.connectionListener.onConnected();
        }
        callBack.onSuccess();
        if (config != null && config.refreshListener != null) {
            config.refreshListener.onRefresh();
        }
    }

    public void logout(TIMCallBack callBack) {
        synchronized (LOCK) {
            log("logout " + loginUser);
            loginUser = null;
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /**
     * The logged-in user's id, or null.
     */
    public String getLoginUser() {
        return loginUser();
    }

    /**
     * The logged-in user's conversation with peer, made on first use (it is listed once it holds a
     * message). Without a login it belongs to no one and cannot send.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        synchronized (LOCK) {
            if (loginUser == null) {
                return new TIMConversation(null, type, peer);
            }
            return conversationOf(loginUser, type, peer);
        }
    }

    /**
     * The logged-in user's conversations that hold messages, newest first.
     */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        synchronized (LOCK) {
            if (loginUser == null || !conversations.containsKey(loginUser)) {
                return list;
            }
            for (TIMConversation c : conversations.get(loginUser).values()) {
                if (!c.isEmpty()) {
                    list.add(c);
                }
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsg().getMsgUniqueId(), a.getLastMsg().getMsgUniqueId()));
        return list;
    }

    /**
     * Removes the logged-in user's conversation with its messages; false if there was none.
     */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        synchronized (LOCK) {
            Map<String, TIMConversation> own = loginUser == null ? null : conversations.get(loginUser);
            return own != null && own.remove(key(type, peer)) != null;
        }
    }

    /**
     * Hook for tests and the backend stand-in, like the service's server-side send: sends message
     * as sender without a login. Returns 0 or an error code.
     */
    public static int sendAs(String sender, TIMConversationType type, String peer, TIMMessage message) {
        return send(sender, type, peer, message);
    }

    /**
     * Hook for tests: forgets every user's conversations, the groups, the friends and the login.
     */
    public static void reset() {
        synchronized (LOCK) {
            conversations.clear();
            loginUser = null;
            TIMGroupManager.clear();
            TIMFriendshipManager.clear();
        }
    }

    static String loginUser() {
        synchronized (LOCK) {
            return loginUser;
        }
    }

    /**
     * Stores message in the sender's conversation and a copy in each receiver's: the peer's
     * conversation with the sender for C2C, every other member's for a group (the sender joins it).
     * Each copy counts as unread for its receiver.
     */
    static int send(String sender, TIMConversationType type, String peer, TIMMessage message) {
        if (sender == null || sender.isEmpty() || peer == null || peer.isEmpty() || message == null
                || message.getElementCount() == 0 || (type != TIMConversationType.C2C && type != TIMConversationType.Group)) {
            return ERR_INVALID_PARAMETERS;
        }
        List<TIMMessage> live = new ArrayList<>();
        synchronized (LOCK) {
            TIMConversation own = conversationOf(sender, type, peer);
            message.stamp(sender, own, System.currentTimeMillis() / 1000, ++lastUniqueId);
            own.add(message, false);
            Collection<String> receivers = type == TIMConversationType.C2C
                    ? Collections.singletonList(peer) : TIMGroupManager.join(peer, sender);
            for (String receiver : receivers) {
                if (receiver.equals(sender)) {
                    continue;
                }
                TIMConversation theirs = conversationOf(receiver, type, type == TIMConversationType.C2C ? sender : peer);
                TIMMessage copy = message.copyFor(theirs);
                theirs.add(copy, true);
                if (receiver.equals(loginUser)) {
                    live.add(copy);
                }
            }
        }
        log(sender + " -> " + type + ":" + peer);
        if (!live.isEmpty()) {
            notifyListeners(live);
        }
        return 0;
    }

    private static void notifyListeners(List<TIMMessage> msgs) {
        Runnable r = () -> {
            // Dropped when the receiver logged out in the meantime.
            if (!msgs.get(0).getConversation().owner.equals(loginUser())) {
                return;
            }
            for (TIMMessageListener listener : messageListeners) {
                if (listener.onNewMessages(msgs)) {
                    break;
                }
            }
        };
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }

    private static TIMConversation conversationOf(String user, TIMConversationType type, String peer) {
        Map<String, TIMConversation> own = conversations.get(user);
        if (own == null) {
            own = new HashMap<>();
            conversations.put(user, own);
        }
        TIMConversation c = own.get(key(type, peer));
        if (c == null) {
            c = new TIMConversation(user, type, peer);
            own.put(key(type, peer), c);
        }
        return c;
    }

    private static String key(TIMConversationType type, String peer) {
        return type + ":" + peer;
    }

    private static void log(String msg) {
        if (logLevel.ordinal() >= TIMLogLevel.DEBUG.ordinal()) {
            Log.d(TAG, msg);
        }
    }
}
