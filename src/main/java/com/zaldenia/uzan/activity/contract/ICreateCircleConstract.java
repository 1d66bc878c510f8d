/*
 * Contract for creating and browsing circles. The model lists circles by type, creates a circle,
 * follows one and loads circle types. The view receives recommended circles, the follow result
 * with its list position, and the type list.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CircleType;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.RecommandCircleBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ICreateCircleConstract {
    interface ICreateCircleView extends IContract.IView {
        void updateCircle(ArrayList<RecommandCircleBean> results);

        void updateFollowStatus(DynamicOperatorResult result, int pos);

        void onUpdateCirType(ArrayList<CircleType> data);
    }

    interface ICreateCircleModel extends IContract.IModel {

        /**
         * This variant takes a userId, a String circle id, a total and an order. The presenter's
         * getCircleByType instead matches the parameter list of getCircleByTypeN below.
         */
        Observable<Result<FollowCircle>> getCircleByType(long userId, String circleid, int currpage, int total, String order);

        Observable<Result<FollowCircle>> getCircleByTypeN(long typeId, int currpage, int pageSize, String searchName);

        /**
         * Emits a Result with no payload type.
         */
        Observable<Result> postCreateCircle(String name, int circleType, String circleIndustryType, String circleIndustryTypeName, String applyReasons, String circleHeadUrl);

        Observable<Result<DynamicOperatorResult>> postDofollow(long circleId, String uuid, String type);

        /**
         * The ArrayList of CircleType inside the Result is the type that onUpdateCirType receives.
         */
        Observable<Result<ArrayList<CircleType>>> postCirType();
    }

    interface ICreateCirclePresenter extends IContract.IPresenter {
        void getCircleByType(long typeId, int currpage, int pageSize, String searchName);

        void doCreateCircle(String name, int circleType, String circleIndustryType, String circleIndustryTypeName, String applyReasons, String circleHeadUrl);

        /**
         * Adds pos to the model's postDofollow arguments, so updateFollowStatus can report which
         * item the DynamicOperatorResult belongs to.
         */
        void dofollow(long circleId, String uuid, String type, int pos);

        void doGetCirType();

    }

}
