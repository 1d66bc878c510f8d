/*
 * Declares the model, presenter and view for follow lists. These cover followed circles, followed
 * users and fans for a user id, paged by index and size, plus a follow action and a search for
 * circles by type id and name. Model calls return RxJava Observables of Result, and the
 * presenter's void methods take the same core arguments.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.RecommandCircleBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IMyFollowContract {
    interface IMyFollowModel extends IContract.IModel {
        Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageIndex, int pageSize);

        Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageIndex, int pageSize);

        Observable<Result<FollowUserInfo>> postGetFans(long userId, int pageIndex, int pageSize);

        Observable<Result<DynamicOperatorResult>> postDofollow(long targetId, String uuid, String followType);

        /**
         * The model method is getCircleByTypeN while the presenter's is getCircleByType. It emits
         * a FollowCircle, whereas the view's updateCircle takes an ArrayList of
         * RecommandCircleBean.
         */
        Observable<Result<FollowCircle>> getCircleByTypeN(long typeId, int pageIndex, int pageSize, String searchName);
    }

    interface IMyFollowPresenter extends IContract.IPresenter {
        void dogetFollowCircle(long userId, int pageIndex, int pageSize);

        void dogetFollowUser(long userId, int pageIndex, int pageSize);

        void dogetFans(long userId, int pageIndex, int pageSize);

        /**
         * position and listType are not sent to the model. postDofollow takes only targetId,
         * uuid and followType, while updateFollowStatus takes position and listType.
         */
        void dofollow(long targetId, String uuid, String followType, int position, int listType);

        void getCircleByType(long typeId, int pageIndex, int pageSize, String searchName);
    }

    interface IMyFollowView extends IContract.IView {
        void updateFollowCircleData(FollowCircle data);

        /**
         * updateUserData and updateFansData both take FollowUserInfo, the type that
         * postGetFollowUser and postGetFans emit, so only the method called separates the two
         * lists.
         */
        void updateUserData(FollowUserInfo data);

        void updateFansData(FollowUserInfo data);

        void updateFollowStatus(DynamicOperatorResult result, int position, int listType);
        void updateCircle(ArrayList<RecommandCircleBean> list);
    }
}
