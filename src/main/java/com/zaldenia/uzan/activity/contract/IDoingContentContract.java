package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CommentListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.PostDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * Covers the same detail, comment, follow and collect calls as IArticleDetailContract, and adds
 * registration and requestCircleActivity.
 */
public interface IDoingContentContract {

    interface IDoingContentView extends IContract.IView {

        void setDoingContentView(PostDetailBean detail);

        void setCommentsData(CommentListBean comments);

        /**
         * 更新圈子（用户）数据
         *
         * @param user
         */
        void updateFollowCircleData(FollowCircle user);

        void doloadComments();

        void updateMenu(String uid);

        void updateCollectStatus(boolean isCollect);

        /**
         * The type comes from the presenter's requestDynamicFun, since the model call has no type
         * parameter.
         */
        void updateOperatorResult(DynamicOperatorResult data, int type);

        void updateUserData(FollowUserInfo data);

        /**
         * Carries no data, unlike the other callbacks here.
         */
        void updateRegistration();
    }

    interface IDoingContentModel extends IContract.IModel {

        /**
         * upDynamic and doshield emit raw Strings, and doshield's map keys are unchecked.
         */
        Observable<String> upDynamic(long userId, String title, String content);

        Observable<String> doshield(Map<String, Object> params);

        Observable<Result> doCollectDynamic(String content, String ugcType, String ugcId);

        Observable<Result<PostDetailBean>> requestNoLoginDynamicDetailInfo(String ugcId);

        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter);

        /**
         * userId is an int here and in the follow-list calls, but a long in upDynamic and
         * postAddComment.
         */
        Observable<Result<CommentListBean>> postCommentsList(String mPostId, long mPageNum, int total, int userId, int class_);

        /**
         * Several adjacent parameters share a type, so swapped arguments still compile. Keep the
         * order identical to dopostAddComment.
         */
        Observable<Result> postAddComment(String mCommentNum, long ugcId, String comment, long userId, String userName, long parentId, String parentName, int multi, String prfx, String content, String circleId);

        Observable<Result<FollowCircle>> postGetFollowCircle(long mPageNum, int total, int userId);

        Observable<Result<FollowUserInfo>> postGetFollowUser(long mPageNum, int total, int userId);

        /**
         * activityId is a String in both registration and requestCircleActivity.
         */
        Observable<Result> registration(String activityId, String remarks);

        Observable<Result<PostDetailBean>> requestCircleActivity(String activityId);

    }

    /**
     * Extends only IPresenter, unlike IArticleDetailPresenter, which also extends IFgPresenter.
     */
    interface IDoingContentPresenter extends IContract.IPresenter {
        void upDynamic(long userId, String title, String content);

        void doshield(Map<String, Object> params);

        void registration(String activityId, String remarks);

        void doCollectDynamic(String content, String ugcType, String ugcId);

        void requestNoLoginDynamicDetailInfo(String ugcId);

        void requestDynamicFun(DynamicOperatorParameter parameter, int type);

        void dopostCommentsList(String mPostId, long mPageNum, int total, int userId, int class_);

        void dopostAddComment(String mCommentNum, long ugcId, String comment, long userId, String userName, long parentId, String parentName, int multi, String prfx, String content, String circleId);

        void dogetFollowCircle(long mPageNum, int total, int userId);

        void dogetFollowUser(long mPageNum, int total, int userId);

        void requestCircleActivity(String activityId);

    }
}
