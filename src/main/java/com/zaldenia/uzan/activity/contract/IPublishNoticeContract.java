/*
 * Declares the model, presenter and view for posting a circle notice. The presenter's
 * publishNotice takes no arguments, while the model's takes a title, content and circle id, which
 * match the types of the view's three getters.
 */
package com.zaldenia.uzan.activity.contract;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IPublishNoticeContract {
    interface IPublishNoticeModel extends IContract.IModel {
        Observable<Result> publishNotice(String noticeTitle, String content, long circleId);
    }

    interface IPublishNoticePresenter extends IContract.IPresenter {
        void publishNotice();
    }

    interface IPublishNoticeView extends IContract.IView {
        String getContent();//获取输入框输入的内容

        String getNoticeTitle();//获取公告标题

        long getCircleId();//获取圈子id

        void publishSuccess();
    }
}
