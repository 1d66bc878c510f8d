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
     * Pass one of these as updateMode to setDynamicListData. IHomeDynamicAttentionContract
     * declares its own pair with the same values, 1 and 2.
     */
    int UPDATE_MODE_REFRESH = 0x0001;
    int UPDATE_MODE_LOAD_MORE = 0x0002;

    interface IDynamicRecommendFgView extends IContract.IFgView {
        void updateUserData(FollowUserInfo data);
        void updateFollowCircleData(FollowCircle data);
        void setBannerImages(@NonNull ArrayList<BannerBean> data);
        void setDynamicListData(List<CircleInfo> data, int updateMode);
        void updateOperatorResult(DynamicOperatorResult data,int position);
        void updateAdvertData(Result<List<BannerBean>> data);
    }

    /**
     * getAdvert and getBannerImages are separate banner sources, matching updateAdvertData and
     * setBannerImages by type.
     */
    interface IDynamicRecommendFgPresenter extends IContract.IFgPresenter {
        void getAdvert(int type, int auditorId, int position, String cityName, long userId);
        /**
         * 推荐用户
         */
        void dogetFollowUser(long userId, int page, int pageSize);
        /**
         * 推荐后援会
         */
        void dogetFollowCircle(long userId, int page, int pageSize);
        void getBannerImages(int blockType);
        /**
         * dynamicType is not part of the model's onRecData(page, pageSize) call, so it stays with
         * the presenter.
         */
        void getDynamicRecommendList(int dynamicType, int page, int pageSize);
        /**
         * 提交评论
         */
        void dopostAddComment(String circleId, long userId, String userName, long userAuthority,
                              String userAvatar, long topicId, String content, int needToLookInside,
                              String photos, String longitude, String latitude);
        /**
         * 动态操作[关注/取关、点赞]
         */
        void requestDynamicFun(DynamicOperatorParameter param, int position);
    }

    interface IDynamicRecommendFgModel extends IContract.IModel {
        /**
         * Bare ArrayList with no Result wrapper, unlike getAdvert.
         */
        Observable<ArrayList<BannerBean>> getBannerImages(int blockType);

        Observable<Result<DynamicList>> onRecData(int page, int pageSize);

        Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int page, int pageSize);

        Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int page, int pageSize);

        Observable<Result<List<BannerBean>>> getAdvert(int type, int auditorId, int position, String cityName, long userId);

        Observable<Result> postAddComment(String circleId, long userId, String userName,
                                          long userAuthority, String userAvatar, long topicId,
                                          String content, int needToLookInside, String photos,
                                          String longitude, String latitude);
        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter param);
    }
}
