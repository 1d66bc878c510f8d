package com.zaldenia.uzan.tencentIm.presentation.presenter;

import com.zaldenia.uzan.tencentIm.presentation.event.MessageEvent;
import com.zaldenia.uzan.tencentIm.presentation.event.RefreshEvent;
import com.zaldenia.uzan.tencentIm.presentation.viewfeatures.ConversationView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

/**
 * Feeds the conversation list: the list itself, new messages and SDK refreshes.
 */
public class ConversationPresenter implements Observer {

    private final ConversationView view;

    public ConversationPresenter(ConversationView view) {
        this.view = view;
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            view.updateMessage((TIMMessage) data);
        } else if (observable instanceof RefreshEvent) {
            getConversation();
        }
    }

    /**
     * Stops listening for new messages and refreshes; the view is no longer fed.
     */
    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    /**
     * The logged-in user's conversations go to view.initView.
     */
    public void getConversation() {
        view.initView(TIMManager.getInstance().getConversationList());
    }

    /**
     * Deletes the conversation and its messages; false if there was none.
     */
    public boolean delConversation(TIMConversationType type, String id) {
        return TIMManager.getInstance().deleteConversation(type, id);
    }
}
