/*
 * Contract for editing circle information. The model loads a circle by its long id and saves
 * changes passed as an untyped map. The view receives the base info.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CircleBaseInfo;
import com.zaldenia.uzan.bean.CircleInformation;

import io.reactivex.Observable;

import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IEditCircleInfoConstract {
    interface IEditCircleView extends IContract.IView {
       /**
        * Takes CircleBaseInfo, while getCircleInfo emits CircleInformation, so a conversion lies
        * between the two.
        */
       void updateCircleBaseInfo(CircleBaseInfo data);
    }

    interface IEditCircleModel extends IContract.IModel {

        Observable<Result<CircleInformation>> getCircleInfo(long id);

        /**
         * The map's keys are not fixed by the signature. The reply comes back as a raw String, not
         * a Result.
         */
        Observable<String> updateCircle(Map<String,Object> param);
    }

    interface IEditCirclePresenter extends IContract.IPresenter {

        void getCircleInfo(long circleId);

        void updateCircle(Map<String,Object> param);
    }

}
