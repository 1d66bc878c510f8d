package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CommentListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.PostDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * Three model calls emit Result<PostDetailBean>. getMediaDetail and requestPostDetail take a
 * String id, and requestDynamicDetailInfo takes a dynamic id plus a long user id.
 */
public interface IMediaDetailContract {
    interface IMediaDetailModel extends IContract.IModel {
        /**
         * 获取帖子详情
         *
         * @param id
         * @return
         */
        Observable<Result<PostDetailBean>> getMediaDetail(String id);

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
         * 请求帖子详情
         *
         * @param dynamicId
         * @param userId
         * @return
         */
        Observable<Result<PostDetailBean>> requestDynamicDetailInfo(String dynamicId, long userId);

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
        Observable<Result<CommentListBean>> postCommentsList(String ugcId, long userId, int page,
                                                             int pageSize, int sort);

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
         * This call and upDynamic emit a plain String rather than a Result, so callers get no
         * Result status.
         */
        Observable<String> doshield(Map<String, Object> map);
        Observable<Result<PostDetailBean>> requestPostDetail(String postId);
    }

    interface IMediaDetailPresenter extends IContract.IPresenter {
        void getMediaDetail(String id);

        /**
         * The order is sourceId, operator, sourceType. All three are Strings, so the compiler will not
         * catch a swapped order.
         */
        void doCollectDynamic(String sourceId, String operator, String sourceType);

        /**
         * These are passed straight on to the model's postCommentsList, whose Javadoc gives 1 and
         * 10 for the page arguments.
         */
        void dopostCommentsList(String ugcId, long userId, int page, int pageSize, int sort);

        /**
         * sourceUserName comes before userId, and userId (long) comes before username (String).
         * content, sourceContent and sourceUuId are all Strings, so a swap among them still
         * compiles.
         */
        void dopostAddComment(String ugcId, long ugcUserId, String sourceId,
                              long sourceUserId, String sourceUserName, long userId,
                              String username, int type,
                              String content, String sourceContent, String sourceUuId);

        /**
         * position is not part of any model call. The view's updateOperatorResult takes a position
         * as well.
         */
        void requestDynamicFun(DynamicOperatorParameter parameter, int position);

        void upDynamic(long circleId, String uuid, String property);
        void getPostDetailData(String postId);
        void doshield(Map<String, Object> map);
    }


    interface IMediaDetailView extends IContract.IView {
        void setMediaData(PostDetailBean data);

        void setCommentsData(CommentListBean data);

        void updateCollectStatus(boolean isSelected);

        void doloadComments();
        void updateOperatorResult(DynamicOperatorResult result, int position);
        void updateMenu(String property);
    }
}
