/*
 * Contract for applying to own a circle. The presenter's applyforOwner takes the same reason,
 * circle id and circle name as the model call.
 */
package com.zaldenia.uzan.activity.contract;

import io.reactivex.Observable;

import net.eldazo.lib.mvp.IContract;

public interface IApplyForOwnerContract {
    interface IApplyForOwnerView extends IContract.IView {

    }

    /**
     * The model emits a plain String rather than a Result wrapper, so the subscriber has to
     * interpret the reply.
     */
    interface IApplyForOwnerModel extends IContract.IModel {
        /**
         * 申请成为圈主
         */
        Observable<String> applyforOwner(String reason, long circleId, String circleName);
    }
    interface IApplyForOwnerPresenter extends IContract.IPresenter {
        /**
         * 申请成为圈主
         *
         */
        void applyforOwner(String reason, long circleId, String circleName);
    }
}
