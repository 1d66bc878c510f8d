/*
 * Publishes a DynamicParameter or saves it as a draft. The model emits a raw Result for publishing
 * and a Result<Boolean> for the draft, and the presenter's two void methods mirror these calls.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.DynamicParameter;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ISchedulingContract {
    interface ISchedulingView extends IContract.IView {
        void requestSchedulingView();
        /**
         * Takes a plain boolean and a message, not the Result<Boolean> that the model's draft call
         * emits.
         */
        void saveDraftSuccess(boolean success,String message);
    }

    interface ISchedulingModel extends IContract.IModel {
        Observable<Result> publishDynamic(DynamicParameter dynamicParameter);
        Observable<Result<Boolean>> saveDynamicToDraft(DynamicParameter parameter,int index);
    }


    interface ISchedulingPresenter extends IContract.IPresenter {
        void publicDaynamic(DynamicParameter dynamicParameter);
        void saveDynamicToDraft(DynamicParameter parameter,int index);
    }

}
