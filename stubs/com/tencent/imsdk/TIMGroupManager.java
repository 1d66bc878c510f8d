// Stand-in for Tencent IM's legacy TIM SDK (not served by Maven Central): only what this app calls.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Group members, by group id. A group is made on first use; whoever sends to it joins it.
 */
public class TIMGroupManager {
    private static final Map<String, Set<String>> groups = new HashMap<>();

    /**
     * Hook for the backend stand-in (its im/addGroupMember) and tests: adds userId to the group.
     */
    public static void addMember(String groupId, String userId) {
        synchronized (TIMManager.LOCK) {
            members(groupId).add(userId);
        }
    }

    // Called under TIMManager.LOCK.
    static List<String> join(String groupId, String userId) {
        Set<String> members = members(groupId);
        members.add(userId);
        return new ArrayList<>(members);
    }

    static void clear() {
        groups.clear();
    }

    private static Set<String> members(String groupId) {
        Set<String> members = groups.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            groups.put(groupId, members);
        }
        return members;
    }
}
