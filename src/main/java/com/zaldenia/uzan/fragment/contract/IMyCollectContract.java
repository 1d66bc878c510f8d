/*
 * Declares the view, presenter and model roles for a screen that pages through collected posts,
 * followed users and followed circles, and that also runs post operations and adds comments. Each
 * presenter request has a model counterpart returning an RxJava Observable of a Result wrapper,
 * and the view receives the unwrapped beans. Argument order differs between calls:
 * getCollectByType puts userId third, while both follow lookups put it first.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.DynamicPagerBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * <p>Package: com.zaldenia.uzan.fragment.contract</p>
 * <p>Class: IMyCollectContract.java</p>
 *
 */

public interface IMyCollectContract {

    /**
     * View callbacks take the payload beans rather than Result, so the presenter unwraps each
     * response before handing it over.
     */
    interface IMyCollectView extends IContract.IFgView {

        // 收藏的动态数据
        void updateCollectData(DynamicPagerBean data);

        // 关注的用户数据
        void updateUserData(FollowUserInfo data);

        // 关注的圈子数据
        void updateFollowCircleData(FollowCircle data);

        /**
         * pos is whatever position the presenter was given in requestDynamicFun, handed back so
         * the view can update that row.
         */
        void updateOperatorResult(DynamicOperatorResult result,int pos);
    }

    interface IMyCollectPresenter extends IContract.IFgPresenter {

        // 收藏的动态数据
        void getCollectByType(int currentPage, int pageSize, long userId, String type);

        // 关注的用户数据
        void dogetFollowUser(long userId, int currentPage, int pageSize);

        // 关注的圈子数据
        void dogetFollowCircle(long userId, int currentPage, int pageSize);
        /**
         * Takes the same eleven arguments in the same order as the model's postAddComment. No view
         * callback is declared for its outcome.
         */
        void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId
        );
        /**
         * The model's requestDynamicFun takes no position, so the presenter has to keep position
         * itself until the result arrives.
         */
        void requestDynamicFun(DynamicOperatorParameter parameter, int position);
    }


    interface IMyCollectModel extends IContract.IModel {
        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter);

        // 收藏的动态数据
        Observable<Result<DynamicPagerBean>> getCollectByType(int currentPage, int pageSize, long userId, String type);

        // 关注的用户数据
        Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int currentPage, int pageSize);
        /**
         * Paired with the presenter's dogetFollowCircle, with userId, currentPage and pageSize in
         * the same order.
         */
        Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int currentPage, int pageSize);
        /**
         * Returns a raw Result with no typed payload.
         */
        Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId );
    }




}
