/*
 * Contract for submitting feedback text. The presenter passes the string on, the model emits a
 * Result carrying FeedBackData, and the view declares no callbacks of its own.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.FeedBackData;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface FeedBackContract {

    interface IFeedBackView extends IContract.IView {

    }

    interface IFeedBackModel extends IContract.IModel {
        Observable<Result<FeedBackData>> feedBackSubmit(String feedBack);
    }

    interface IFeedBackPresenter extends IContract.IPresenter {
        void feedBackSubmit(String feedBack);
    }
}
