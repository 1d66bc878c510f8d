/*
 * Implemented by screens that show friend requests. FriendshipManagerPresenter calls
 * onGetFriendshipLastMessage with the first waiting item and the count.
 */
package com.zaldenia.uzan.tencentIm.presentation.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.List;

/**
 * Shows friend requests.
 */
public interface FriendshipMessageView {

    void onGetFriendshipMessage(List<TIMFriendFutureItem> message);

    void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unreadCount);
}
