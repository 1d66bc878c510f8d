/*
 * Declares the model, presenter and view for a paged list of followed circles. The model returns
 * an RxJava Observable of a Result that wraps one FollowCircle, the presenter's method with the
 * same parameters returns void, and friendCircleView takes that FollowCircle.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.FollowCircle;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IFriendCircleContract {
    interface IFriendCircleModel extends IContract.IModel {
        Observable<Result<FollowCircle>> getFollowCircleList(int pageInx, int pageSize);
    }

    interface IFriendCirclePresenter extends IContract.IPresenter {
        void getFollowCircleList(int pageInx, int pageSize);
    }

    interface IFriendCircleView extends IContract.IView {
        void friendCircleView(FollowCircle circleInfos);
    }
}
