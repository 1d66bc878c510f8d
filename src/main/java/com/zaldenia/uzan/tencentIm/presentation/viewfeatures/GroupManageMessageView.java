/*
 * Implemented by screens that show requests to join groups, either as a full list or as the latest
 * item with a count.
 */
package com.zaldenia.uzan.tencentIm.presentation.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.List;

/**
 * Shows requests to join groups.
 */
public interface GroupManageMessageView {

    void onGetGroupManageMessage(List<TIMGroupPendencyItem> message);

    void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unreadCount);
}
