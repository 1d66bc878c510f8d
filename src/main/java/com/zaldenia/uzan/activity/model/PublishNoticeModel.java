/*
 * Sends a circle notice. The presenter passes the title, content and circle id, and the model
 * turns them into one header-service request returned as an Observable, keeping no state.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IPublishNoticeContract;
import com.zaldenia.uzan.activity.presenter.PublishNoticePresenter;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class PublishNoticeModel extends Model<IUZService, IPublishNoticeContract.IPublishNoticePresenter> implements IPublishNoticeContract.IPublishNoticeModel {

    public PublishNoticeModel(Activity context, IRetrofitService<IUZService> bode, PublishNoticePresenter mPresenter) {
        super(context, bode, mPresenter);
    }

    /**
     * Arguments are forwarded in the same order and unchecked, so an empty title or content
     * reaches the service as given.
     */
    @Override
    public Observable<Result> publishNotice(String title, String content, long circleId) {
        return onBodeServer().buildHeaderService(null).publishNotice(title, content, circleId).compose(RxSchedulers.<Result>ioMain());
    }

}
