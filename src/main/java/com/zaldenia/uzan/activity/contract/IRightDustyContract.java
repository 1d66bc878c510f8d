/*
 * Loads RightDustyBean data by a type string. The model wraps it in a Result inside an Observable,
 * the presenter's same-named method returns void, and the view's one update method takes the
 * unwrapped bean.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.RightDustyBean;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IRightDustyContract {
    interface IRightDustyView extends IContract.IView {
        void updateRihtDustyData(RightDustyBean data);
    }

    interface IRightDustyModel extends IContract.IModel {
        Observable<Result<RightDustyBean>> getRightDustyInfo(String type);
    }

    interface IRightDustyPresenter extends IContract.IPresenter {
        void getRightDustyInfo(String type);
    }
}
