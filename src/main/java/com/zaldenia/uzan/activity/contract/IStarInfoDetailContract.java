/*
 * Loads one StarInfo by its string id. The model wraps it in a Result inside an Observable, the
 * presenter's same-named method returns void, and the view's setter takes the unwrapped StarInfo.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.StarInfo;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IStarInfoDetailContract {
    interface IStarInfoDetailView extends IContract.IView {
        void setStarDetail(StarInfo starInfo);
    }

    interface IStarInfoDetailModel extends IContract.IModel {
        Observable<Result<StarInfo>> getStarDetail(String starId);
    }

    interface IStarInfoDetailPresenter extends IContract.IPresenter {
        void getStarDetail(String starId);
    }
}
