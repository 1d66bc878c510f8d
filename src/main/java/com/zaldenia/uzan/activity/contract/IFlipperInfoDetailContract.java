/*
 * Contract for a notice detail screen. The presenter takes a long id, the model emits a Result of
 * NoticeInfo for it, and the view's setFlipperDetail receives that NoticeInfo.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.NoticeInfo;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IFlipperInfoDetailContract {
    interface IFlipperInfoDetailView extends IContract.IView {
        void setFlipperDetail(NoticeInfo data);
    }

    interface IFlipperInfoDetailModel extends IContract.IModel {

        /**
         * The id is a long. The presenter's getFlipperDetail takes the same value and passes it
         * through.
         */
        Observable<Result<NoticeInfo>> getFlipperDetail(long id);
    }

    interface IFlipperInfoDetailPresenter extends IContract.IPresenter {
        void getFlipperDetail(long id);

    }

}
