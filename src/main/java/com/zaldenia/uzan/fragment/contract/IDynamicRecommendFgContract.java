/*
 * Declares the contract for a recommended-dynamics feed in a fragment: banner images, adverts, a
 * paged recommendation list, recommended users and circles, comments and dynamic operations. The
 * list request carries one of the two update-mode constants, and setDynamicListData receives a
 * mode, so the view can tell a refresh from a load-more. The model's onRecData returns
 * Result<DynamicList>, while the view takes a List<CircleInfo>, so a conversion sits between them.
 * Banner images, by contrast, come as an unwrapped ArrayList that setBannerImages can take as is.
 */
package com.zaldenia.uzan.fragment.contract;

import android.support.annotation.NonNull;

import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicList;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IDynamicRecommendFgContract {

    /**
     * Interface fields are implicitly public static final, so these are shared constants. They are
     * two distinct values for updateMode in getDynamicRecommendList and setDynamicListData.
     */
    int UPDATE_MODE_REFRESH = 0x0001;
    int UPDATE_MODE_LOAD_MORE = 0x0002;

    interface IDynamicRecommendFgView extends IContract.IFgView {
        void updateUserData(FollowUserInfo data);
        void updateFollowCircleData(FollowCircle data);
        void setBannerImages(@NonNull ArrayList<BannerBean> data);
        void setDynamicListData(List<CircleInfo> data, int updateMode);
        void updateOperatorResult(DynamicOperatorResult data,int position);
        /**
         * The whole Result reaches the view, so the advert response's envelope is not removed in
         * the presenter.
         */
        void updateAdvertData(Result<List<BannerBean>> data);
    }

    interface IDynamicRecommendFgPresenter extends IContract.IFgPresenter {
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
         * blockType is the only input, the same single argument the model's getBannerImages takes.
         */
        void getBannerImages(int blockType);
        /**
         * updateMode is not part of the model's onRecData(page, pageSize) call, so it stays with
         * the presenter.
         */
        void getDynamicRecommendList(int page, int pageSize, int updateMode);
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

    interface IDynamicRecommendFgModel extends IContract.IModel {
        /**
         * No Result wrapper, so banner data arrives without a response status, unlike onRecData
         * and getAdvert.
         */
        Observable<ArrayList<BannerBean>> getBannerImages(int blockType);

        Observable<Result<DynamicList>> onRecData(int page, int pageSize);

        Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int page, int pageSize);

        Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int page, int pageSize);

        Observable<Result<List<BannerBean>>> getAdvert(int currentPage, int pageSize, int total, String area, long circleId);

        Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId,
                                          long sourceUserId, String sourceUserName, long userId,
                                          String username, int type, String content,
                                          String sourceContent, String sourceUuId);
        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter param);
    }
}
