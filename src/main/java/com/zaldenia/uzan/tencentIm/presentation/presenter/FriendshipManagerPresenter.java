package com.zaldenia.uzan.tencentIm.presentation.presenter;

import com.zaldenia.uzan.tencentIm.presentation.viewfeatures.FriendshipMessageView;

/**
 * Friend requests for the conversation list.
 */
public class FriendshipManagerPresenter {

    public FriendshipManagerPresenter(FriendshipMessageView view) {
        // Nothing is ever reported to the view (see below).
    }

    /**
     * Would report the latest request to view.onGetFriendshipLastMessage. The SDK stand-in keeps no
     * friend requests, so there is none to report.
     */
    public void getFriendshipLastMessage() {
    }
}
