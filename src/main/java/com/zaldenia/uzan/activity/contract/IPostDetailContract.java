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
 * Overlaps IMediaDetailContract for detail, collect, comment, operator, forward and shield calls,
 * and adds the follow lookups and doFollow.
 */
public interface IPostDetailContract {
    /**
     * doshield and upDynamic emit plain Strings, not Result, so callers get no Result status.
     */
    interface IPostDetailModel extends IContract.IModel {
        /**
         * 获取帖子详情
         *
         * @param ugcId
         * @return
         */
        Observable<Result<PostDetailBean>> requestPostDetail(String ugcId);

        /**
         * 收藏动态
         *
         * @param sourceId
         * @param operator
         * @param sourceType
         * @return
         */
        Observable<Result> doCollectDynamic(String sourceId, String operator, String sourceType);

        /**
         * 评论
         *
         * @param ugcId          动态id
         * @param ugcUserId
         * @param sourceId
         * @param sourceUserId   被回复人id
         * @param sourceUserName 被回复人用户名
         * @param userId         评论人id
         * @param username       评论人用户名
         * @param type           评论类型
         * @param content        内容
         * @param sourceContent
         * @param sourceUuId
         * @return
         */
        Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId,
                                          long sourceUserId, String sourceUserName, long userId,
                                          String username, int type,
                                          String content, String sourceContent, String sourceUuId);

        /**
         * 评论列表
         *
         * @param ugcId    动态id
         * @param userId   用户id
         * @param page     1
         * @param pageSize 10
         * @return
         */
        Observable<Result<CommentListBean>> postCommentsList(String ugcId, long userId,
                                                             int page, int pageSize,
                                                             int sort);

        /**
         * 点赞,分享,转发,打赏等接口
         *
         * @param parameter
         * @return
         */
        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter);

        /**
         * 动态转发
         *
         * @param circleId
         * @param uuid
         * @param property
         * @return
         */
        Observable<String> upDynamic(long circleId, String uuid, String property);

        /**
         * 拉黑
         * @param map
         * @return
         */
        Observable<String> doshield(Map<String, Object> map);

        /**
         * 关注圈子
         *
         * @return
         */
        Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageIndex, int pageSize);

        /**
         * 关注用户
         *
         * @param userId
         * @param pageIndex
         * @param pageSize
         * @return
         */
        Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageIndex, int pageSize);

        /**
         * 关注
         *
         * @param userId
         * @param uuid
         * @param followType
         * @return
         */
        Observable<Result<DynamicOperatorResult>> doFollow(long userId, String uuid, String followType);

    }

    interface IPostDetailPresenter extends IContract.IPresenter {
        void getPostDetailData(String ugcId);

        /**
         * sourceId, operator and sourceType are all Strings, so the compiler does not check their order.
         */
        void doCollectDynamic(String sourceId, String operator, String sourceType);

        void dopostCommentsList(String ugcId, long userId, int page,
                                int pageSize, int sort);

        /**
         * sourceUserName comes before userId, and userId (long) comes before username (String).
         * The trailing content, sourceContent and sourceUuId are Strings, so a swap among them
         * still compiles.
         */
        void dopostAddComment(String ugcId, long ugcUserId, String sourceId,
                              long sourceUserId, String sourceUserName, long userId,
                              String username, int type,
                              String content, String sourceContent, String sourceUuId);

        void requestDynamicFun(DynamicOperatorParameter parameter, int position);

        void upDynamic(long circleId, String uuid, String property);

        void doshield(Map<String, Object> map);

        void dogetFollowCircle(long userId, int pageIndex, int pageSize);

        void dogetFollowUser(long userId, int pageIndex, int pageSize);

        /**
         * No followType is taken here, but the model's doFollow needs one, so the presenter must
         * supply it.
         */
        void doFollow(long userId, String uuid);
    }


    interface IPostDetailView extends IContract.IView {
        void setPostDetailData(PostDetailBean data);

        void setCommentsData(CommentListBean data);

        void updateCollectStatus(boolean isSelected);

        void doloadComments();

        void updateOperatorResult(DynamicOperatorResult result, int position);

        void updateMenu(String property);

        void updateFollowCircleData(FollowCircle data);

        void updateUserData(FollowUserInfo data);

        /**
         * This version takes only the result, unlike IMyFollowView.updateFollowStatus, which also
         * takes status and position.
         */
        void updateFollowStatus(DynamicOperatorResult result);
    }
}
