/*
 * Declares the contract for a community's full feed in a fragment. It covers circle header info, a
 * dynamic list requested with a CircleDynamicParameter, adverts, recommended users and circles,
 * comments and dynamic operations. The view also hands out its SmartRefreshLayout, so the
 * presenter can reach the refresh widget directly. The view has two entry points taking
 * CircleCenterInfo, updateHead and updateRefreshData, and the model has two calls producing it: a
 * bare one and a Result-wrapped one.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ICommunityAllContract {
    interface ICommunityAllView extends IContract.IFgView{
        void updateListData(List<CircleInfo> data);
        void updateListNULL();
        void updateHead(CircleCenterInfo info);
        void updateAdvertData(Result<List<BannerBean>> data);
        void updateRefreshData(CircleCenterInfo data);
        /**
         * 查询推荐后援会
         */
        void updateFollowCircleData(FollowCircle data);
        /**
         * 查询推荐用户
         */
        void updateUserData(FollowUserInfo data);
        /**
         * position identifies the row whose operation result is shown; the model's
         * requestDynamicFun does not receive it.
         */
        void updateOperatorResult(DynamicOperatorResult data, int position);
        /**
         * Exposes the view's refresh layout to the presenter, so refresh or load-more state can be
         * finished where a response is handled rather than through a separate view callback.
         */
        SmartRefreshLayout onSmartRefreshLayout();
    }

    interface ICommunityAllPresenter extends IContract.IFgPresenter {
        void getCommunityInfo(long circleId);
        void getCommunityAllData(CircleDynamicParameter param);
        /**
         * The parameters match the model's getAdvert in the same order; the view's
         * updateAdvertData then receives the whole Result rather than only the banner list.
         */
        void getAdvert(int currentPage, int pageSize, int total, String area, long circleId);
        /**
         * 推荐用户
         */
        void dogetFollowUser(long userId, int page, int pageSize);
        /**
         * 推荐后援会
         */
        void dogetFollowCircle(long userId, int page, int pageSize);
        /**
         * 提交评论
         */
        void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId,
                              String sourceUserName, long userId, String username, int type,
                              String content, String sourceContent, String sourceUuId);
        /**
         * 动态操作[关注/取关、点赞]
         */
        void requestDynamicFun(DynamicOperatorParameter param, int position);
    }

    interface ICommunityAllModel extends IContract.IModel {
        /**
         * Returns a bare CircleCenterInfo with no Result wrapper, so no response status reaches
         * the presenter for this call, unlike getCommunityAllData.
         */
        Observable<CircleCenterInfo> requestCircleCenterInfo(long circleId);
        Observable<Result<CircleCenterInfo>> getCommunityAllData(CircleDynamicParameter param);
        Observable<Result<List<BannerBean>>> getAdvert(int currentPage, int pageSize, int total, String area, long circleId);
        Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int page, int pageSize);
        Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int page, int pageSize);
        Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId,
                                          String sourceUserName, long userId, String username, int type,
                                          String content, String sourceContent, String sourceUuId);
        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter param);
    }
}
