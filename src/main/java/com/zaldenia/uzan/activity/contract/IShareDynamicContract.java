/*
 * Shares a DynamicParameter into the circle given by a CircleInfo. The model returns an Observable
 * of a raw Result. The view supplies content and topic text through getters and receives
 * sharedSuccess.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicParameter;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface  IShareDynamicContract {
    interface  IShareDynamicView extends IContract.IView{
        void sharedSuccess();
        /**
         * These getters let the view supply text as well as receive callbacks.
         */
        String getContent();
        String getTopic();
    }

    interface IShareDynamicModel extends IContract.IModel{
        Observable<Result> shareDynamicToCircle(CircleInfo sharedCircleInfo, DynamicParameter dynamicParameter);
    }

    interface IShareDynamicPresenter extends IContract.IPresenter{
        /**
         * needTopic has no counterpart in the model's shareDynamicToCircle.
         */
        void shareDynamicToCircle(CircleInfo sharedCircleInfo, DynamicParameter dynamicParameter,boolean needTopic);
    }




}
