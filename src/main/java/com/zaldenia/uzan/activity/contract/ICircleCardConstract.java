package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.FollowCircle;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ICircleCardConstract {
    interface ICircleCardView extends IContract.IView {
        /**
         * 更新圈子（用户）数据
         * @param user
         */
        void updateFollowCircleData(FollowCircle user);
    }

    interface ICircleModel extends IContract.IModel {

        /**
         * The third argument is a userId.
         */
        Observable<Result<FollowCircle>> postGetFollowCircle(long mPageNum, int total, int userId);
    }

    interface ICircleCardPresenter extends IContract.IPresenter {
        /**
         * The third parameter here is named pageSize, while the model's third parameter is a
         * userId.
         */
        void doGetFollowCircle(long pageNumber, int total, int pageSize);
    }

}
