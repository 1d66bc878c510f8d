/*
 * Asks the SDK for waiting friend requests and reports the first item and the count to the view.
 */
package com.zaldenia.uzan.tencentIm.presentation.presenter;

import com.zaldenia.uzan.tencentIm.presentation.viewfeatures.FriendshipMessageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.List;

/**
 * Friend requests for the conversation list.
 */
public class FriendshipManagerPresenter {

    private final FriendshipMessageView view;

    public FriendshipManagerPresenter(FriendshipMessageView view) {
        this.view = view;
    }

    /**
     * Reports the newest request still waiting, with how many wait, to
     * view.onGetFriendshipLastMessage; nothing when none waits.
     */
    public void getFriendshipLastMessage() {
        // Each call queries the SDK again; onError is empty, so a failure leaves the view as it
        // was.
        TIMFriendshipManager.getInstance().getFutureFriends(new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                // An empty list reports nothing, so the view keeps its earlier row instead of
                // being cleared.
                if (!items.isEmpty()) {
                    // items.size() is an int, widened to the long unread count.
                    view.onGetFriendshipLastMessage(items.get(0), items.size());
                }
            }
        });
    }
}
