package com.zaldenia.uzan.tencentIm.presentation.presenter;

import com.zaldenia.uzan.tencentIm.presentation.viewfeatures.GroupManageMessageView;

/**
 * Requests to join groups, for the conversation list.
 */
public class GroupManagerPresenter {

    public GroupManagerPresenter(GroupManageMessageView view) {
        // Nothing is ever reported to the view (see below).
    }

    /**
     * Would report the latest request to view.onGetGroupManageLastMessage. Joining goes through the
     * app's backend and the SDK stand-in keeps no join requests, so there is none to report.
     */
    public void getGroupManageLastMessage() {
    }
}
