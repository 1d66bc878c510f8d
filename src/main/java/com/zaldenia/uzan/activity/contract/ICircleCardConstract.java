/*
 * Contract for a circle card that loads followed circles page by page. The presenter's
 * doGetFollowCircle takes the same userId, pageNum and pageSize as the model call, and the view
 * receives the resulting FollowCircle.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.FollowCircle;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ICircleCardConstract {
    interface ICircleCardView extends IContract.IView {
        /**
         * 更新圈子（用户）数据
         * @param followCircle
         */
        void updateFollowCircleData(FollowCircle followCircle);
    }

    /**
     * ICircleInfoConstract has a model interface with the same simple name, so code that uses both
     * must qualify each one by its outer interface.
     */
    interface ICircleModel extends IContract.IModel {

        Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageNum, int pageSize);
    }

    interface ICircleCardPresenter extends IContract.IPresenter {
        void doGetFollowCircle(long userId, int pageNum, int pageSize);
    }

}
