/*
 * Links a level screen's getMyLevelInfo request to a model returning
 * Observable<Result<MyLevelData>>. The view's update takes the raw Result, so it receives the
 * wrapper with its data typed loosely.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.MyLevelData;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IMyLevelContract {

    interface IMyLevelView extends IContract.IFgView {
        void update(Result data);
    }

    interface IMyLevelPresenter extends IContract.IFgPresenter {
        void getMyLevelInfo();
    }

    interface IMyLevelModel extends IContract.IModel {
        Observable<Result<MyLevelData>> getMyLevelInfo();
    }
}
