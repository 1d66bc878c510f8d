/*
 * Declares the contract for a home feed of followed content. It covers the followed circles, a
 * paged dynamic list loaded in refresh or load-more mode, adverts, recommended users and circles,
 * comments and dynamic operations. The model offers two followed-circle calls: getAttentionCircle,
 * which returns Result<HomeMyAttentionBean>, the bean type updateAttentionCircle takes, and
 * getAttentionCircles, which returns a plain String. The comment and operation requests carry a
 * position on the presenter side only, so the view can update the affected row.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.HomeAttentionDynamicBean;
import com.zaldenia.uzan.bean.HomeMyAttentionBean;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IHomeDynamicAttentionContract {
    /**
     * These carry the same values as the constants in IDynamicRecommendFgContract but are declared
     * separately, so changing one set does not change the other.
     */
    int UPDATE_MODE_REFRESH = 0x0001;
    int UPDATE_MODE_LOAD_MORE = 0x0002;
    interface IHomeDynamicAttentionView extends IContract.IFgView {
        void updateAttentionCircle(HomeMyAttentionBean data);
        /**
         * mode corresponds to the updateMode given to getAttentionDynamicList; the model's
         * getAttentionDynamicList takes only page and pageSize.
         */
        void updateAttentionDynamicData(HomeAttentionDynamicBean data, int mode);
        void updateAdvertData(Result<List<BannerBean>> data);
        /**
         * Takes only a position. It matches the position parameter that dopostAddComment carries
         * here, which the model's postAddComment lacks; no comment data is handed back.
         */
        void updateComment(int position);
        /**
         * 查询推荐后援会
         */
        void updateFollowCircleData(FollowCircle data);
        /**
         * 查询推荐用户
         */
        void updateUserData(FollowUserInfo data);
        void updateOperatorResult(DynamicOperatorResult data,int position);
    }

    interface IHomeDynamicAttentionPresenter extends IContract.IFgPresenter {
        /**
         * Takes no userId, unlike the recommendation requests below that take one explicitly.
         */
        void getAttentionCircle();
        void getAdvert(int currentPage, int pageSize, int total, String area, long circleId);
        void getAttentionDynamicList(int page, int pageSize, int updateMode);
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
                              String content, String sourceContent, String sourceUuId,int position);
        /**
         * 动态操作[关注/取关、点赞]
         */
        void requestDynamicFun(DynamicOperatorParameter param, int position);
    }

    interface IHomeDynamicAttentionModel extends IContract.IModel {
        Observable<Result<HomeMyAttentionBean>> getAttentionCircle();

        /**
         * Returns a raw String rather than a parsed bean or a Result, so any parsing is left to
         * the caller.
         */
        Observable<String> getAttentionCircles();

        Observable<Result<HomeAttentionDynamicBean>> getAttentionDynamicList(int page, int pageSize);

        Observable<Result<List<BannerBean>>> getAdvert(int currentPage, int pageSize, int total, String area, long circleId);

        Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int page, int pageSize);

        Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int page, int pageSize);

        Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId,
                                          long sourceUserId, String sourceUserName, long userId,
                                          String username, int type, String content,
                                          String sourceContent, String sourceUuId);
        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter param);
    }
}
