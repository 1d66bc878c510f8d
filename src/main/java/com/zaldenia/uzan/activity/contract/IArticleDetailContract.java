package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CommentListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.bean.ShieldingDynamicData;
import com.zaldenia.uzan.bean.ShieldingUserData;

import io.reactivex.Observable;

import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * Contract for the post detail screen: detail, comments, follow, collect, shield and the dynamic
 * operations.
 */
public interface IArticleDetailContract {

    interface IArticleDetailView extends IContract.IView {

        void setPostDetailData(PostDetailBean detail);

        void setCommentsData(CommentListBean comments);

        /**
         * 更新圈子（用户）数据
         * @param user
         */
        void updateFollowCircleData(FollowCircle user);

        void doloadComments();

        void updateMenu(String uid);

        void updateCollectStatus(boolean isCollect);

        void doUpdateData(Result result);

        void updateFollowStatus(DynamicOperatorResult data);

        /**
         * The model's requestDynamicFun takes no type. The presenter carries the type from its own
         * requestDynamicFun through to this callback, so the view can tell which operation the
         * result belongs to.
         */
        void updateOperatorResult(DynamicOperatorResult data, int type);

        void updateUserData(FollowUserInfo data);

        void cancelShieldUpdate(String data);
    }

    interface IArticleDetailModel extends IContract.IModel {

        /**
         * upDynamic, doshield and cancelShield emit raw Strings, not Results.
         */
        Observable<String> upDynamic(long userId, String title, String content);

        /**
         * The params map is untyped, so its keys and value types are not checked at compile time.
         */
        Observable<String> doshield(Map<String, Object> params);

        Observable<Result> doCollectDynamic(String content, String ugcType, String ugcId);

        Observable<Result<PostDetailBean>> requestPostDetail(String ugcId);

        /**
         * The model's doFollow also needs a circleId, which the presenter's doFollow signature
         * does not carry.
         */
        Observable<Result<DynamicOperatorResult>> doFollow(long userId, String uids,String circleId);

        /**
         * userId is an int here and in the follow-list calls, but a long in upDynamic,
         * postAddComment and the shield calls.
         */
        Observable<Result<CommentListBean>> postCommentsList(String mPostId, long mPageNum, int total, int userId, int class_);

        /**
         * Several adjacent parameters share a type (Strings, longs), so swapped arguments still
         * compile. Keep the order identical to dopostAddComment.
         */
        Observable<Result> postAddComment(String mCommentNum, long ugcId, String comment, long userId, String userName, long parentId, String parentName, int multi, String prfx, String content, String circleId);

        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter);

        Observable<Result<FollowCircle>> postGetFollowCircle(long mPageNum, int total, int userId);

        /**
         * shieldUgcs and shieldUsers take the same paging arguments; total and pageSize are
         * separate ints.
         */
        Observable<Result<ShieldingDynamicData>> shieldUgcs(int pageNumber, int total, int pageSize, long userId);

        Observable<Result<ShieldingUserData>> shieldUsers(int pageNumber, int total, int pageSize, long userId);

        Observable<String> cancelShield(String id, long userId, int status);

        Observable<Result<FollowUserInfo>> postGetFollowUser(long mPageNum, int total, int userId);
    }

    /**
     * Extends both IPresenter and IFgPresenter, so an implementation has to satisfy both base
     * contracts.
     */
    interface IArticleDetailPresenter extends IContract.IPresenter, IContract.IFgPresenter {
        void upDynamic(long userId, String title, String content);

        void doshield(Map<String, Object> params);

        void doCollectDynamic(String content, String ugcType, String ugcId);

        void getPostDetailData(String ugcId);

        /**
         * Has no circleId parameter, unlike the model's doFollow.
         */
        void doFollow(long userId, String uids);

        void dopostCommentsList(String mPostId, long mPageNum, int total, int userId, int class_);

        void dopostAddComment(String mCommentNum, long ugcId, String comment, long userId, String userName, long parentId, String parentName, int multi, String prfx, String content, String circleId);

        void requestDynamicFun(DynamicOperatorParameter parameter, int type);

        void dogetFollowCircle( long mPageNum, int total, int userId);

        void shieldUgcs(int pageNumber, int total, int pageSize, long userId);

        void shieldUsers(int pageNumber, int total, int pageSize, long userId);

        void cancelShield(String id, long userId, int status);

        void dogetFollowUser(long mPageNum, int total, int userId);
    }


}
