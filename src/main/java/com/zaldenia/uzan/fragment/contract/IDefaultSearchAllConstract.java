/*
 * Declares the contract for the combined tab of a search. One search call returns a
 * SearchBaseBean; the screen also loads recommended users and circles, posts comments and runs
 * dynamic operations. It has two follow paths. doFollow carries a RelativeLayout and a
 * TextDrawable through to updateFollowStatus so the tapped widgets themselves are updated.
 * requestDynamicFun identifies its row by list position instead.
 */
package com.zaldenia.uzan.fragment.contract;

import android.widget.RelativeLayout;

import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.SearchBaseBean;
import com.zaldenia.uzan.widget.TextDrawable;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IDefaultSearchAllConstract {
    interface IDefaultSearchAllView extends IContract.IFgView{
        void setDefaultSearchAll(SearchBaseBean data);
        /**
         * The view receives the widgets rather than a position. The model's DoFollow does not take
         * them, so the presenter keeps these view references until the follow response arrives.
         */
        void updateFollowStatus(DynamicOperatorResult result, RelativeLayout relativeLayout, TextDrawable textDrawable);
        void updateUserData(FollowUserInfo data);
        void updateFollowCircleData(FollowCircle data);
        void updateOperatorResult(DynamicOperatorResult data,int position);
    }

    interface IDefaultSearchAllPresenter extends IContract.IFgPresenter {
        /**
         * The parameter order matches the model's getSearchData exactly; circleId comes first
         * here, whereas the user-search contract places it after typeId.
         */
        void getSearchData(long  circleId,String keyWord, int typeId, int currentPage, int pageSize);
        /**
         * type is passed explicitly here, whereas the circle and user search presenters take no
         * type and leave it to the presenter.
         */
        void doFollow(long targetId, String beAttentionId, String type, RelativeLayout relativeLayout, TextDrawable textDrawable);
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

    interface IDefaultSearchAllModel extends IContract.IModel {
        Observable<Result<SearchBaseBean>> getSearchData(long  circleId,String keyWord, int typeId, int currentPage, int pageSize);
        /**
         * Named DoFollow with a capital D, so an implementation must use that exact name; it does
         * not share a name with the presenter's doFollow.
         */
        Observable<Result<DynamicOperatorResult>> DoFollow(long targetId, String beAttentionId,String type);
        Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int page, int pageSize);

        Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int page, int pageSize);

        Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId,
                                          long sourceUserId, String sourceUserName, long userId,
                                          String username, int type, String content,
                                          String sourceContent, String sourceUuId);
        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter param);
    }
}
