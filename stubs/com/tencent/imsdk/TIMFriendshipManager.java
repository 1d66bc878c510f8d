// Stand-in for Tencent IM's legacy TIM SDK (not served by Maven Central): only what this app calls.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Friends and friend requests, kept in the process with the rest of the service. A request waits
 * with its receiver until the receiver asks back; the two are then friends.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    // receiver -> requester -> request, in the order they were made
    private static final Map<String, Map<String, TIMFriendFutureItem>> requests = new HashMap<>();
    private static final Set<String> friends = new HashSet<>();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * The logged-in user's friend requests still waiting, newest first. As the service answers
     * over the network, the callback comes later, on the main looper.
     */
    public void getFutureFriends(TIMValueCallBack<List<TIMFriendFutureItem>> callBack) {
        String user = TIMManager.loginUser();
        List<TIMFriendFutureItem> list = new ArrayList<>();
        synchronized (TIMManager.LOCK) {
            if (user != null && requests.containsKey(user)) {
                list.addAll(requests.get(user).values());
            }
        }
        Collections.reverse(list);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (user == null) {
                callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            } else {
                callBack.onSuccess(list);
            }
        });
    }

    /**
     * Hook for the backend stand-in (its im/friendAdd), like the service's server-side friend
     * add: from asks to be to's friend. Returns true when they are friends now (they were, or to
     * had asked from before); otherwise the request waits with to.
     */
    public static boolean addFriend(String from, String to) {
        synchronized (TIMManager.LOCK) {
            if (friends.contains(pair(from, to))) {
                return true;
            }
            Map<String, TIMFriendFutureItem> asked = requests.get(from);
            if (asked != null && asked.remove(to) != null) {
                friends.add(pair(from, to));
                return true;
            }
            Map<String, TIMFriendFutureItem> waiting = requests.computeIfAbsent(to, k -> new LinkedHashMap<>());
            if (!waiting.containsKey(from)) {
                waiting.put(from, new TIMFriendFutureItem(from, System.currentTimeMillis() / 1000));
            }
            return false;
        }
    }

    // Called under TIMManager.LOCK.
    static void clear() {
        requests.clear();
        friends.clear();
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }
}
