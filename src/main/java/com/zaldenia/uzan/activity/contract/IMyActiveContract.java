/*
 * Declares the view, presenter and model for a paged list of joined activities, filtered by an int
 * activityStatus. The presenter also extends IFgPresenter. The model returns
 * Observable<Result<ActiveData>>, but doUpdateData takes a raw Result, so the view gets no type
 * parameter.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.ActiveData;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IMyActiveContract {
    interface IMyActiveView extends IContract.IView {
        void doUpdateData(Result listinfo);
    }

    interface IMyActivePresenter extends IContract.IPresenter, IContract.IFgPresenter {
        void myJoinActive(int currPage, int pageSize, int total, int activityStatus);
    }

    interface IMyActiveModel extends IContract.IModel {
        Observable<Result<ActiveData>> myJoinActive(int currPage, int pageSize,
                                               int total, int activityStatus);
    }
}
