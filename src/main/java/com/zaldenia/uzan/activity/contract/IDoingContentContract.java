/*
 * Contract for an activity detail screen. It mirrors the article detail contract and adds
 * registration. The detail can be loaded by ugcId through requestNoLoginDynamicDetailInfo or by
 * activityId through requestCircleActivity, and both emit a Result of PostDetailBean. Comments are
 * paged by page, pageSize and an int sort. Registering sends an activityId and a leave message.
 * The presenter extends only IPresenter, unlike the article detail presenter.
 */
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

public interface IDoingContentContract {

    interface IDoingContentView extends IContract.IView {

        /**
         * Takes the PostDetailBean type that both requestNoLoginDynamicDetailInfo and
         * requestCircleActivity emit.
         */
        void setDoingContentView(PostDetailBean detail);

        void setCommentsData(CommentListBean comments);

        /**
         * 更新圈子（用户）数据
         *
         * @param followCircle
         */
        void updateFollowCircleData(FollowCircle followCircle);

        void doloadComments();

        void updateMenu(String property);

        void updateCollectStatus(boolean isCollect);

        /**
         * The position comes from the presenter's requestDynamicFun, since the model call has no
         * position parameter.
         */
        void updateOperatorResult(DynamicOperatorResult data, int position);

        void updateUserData(FollowUserInfo data);

        /**
         * Takes no data, because the model's registration emits a Result with no payload type.
         */
        void updateRegistration();
    }

    interface IDoingContentModel extends IContract.IModel {

        Observable<String> upDynamic(long circleId, String uuid, String property);

        /**
         * The parameters arrive as an untyped map, so the signature does not fix the keys. Callers
         * and the model have to agree on them.
         */
        Observable<String> doshield(Map<String, Object> params);

        Observable<Result> doCollectDynamic(String sourceId, String operator, String sourceType);

        Observable<Result<PostDetailBean>> requestNoLoginDynamicDetailInfo(String ugcId);

        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter);

        Observable<Result<CommentListBean>> postCommentsList(String ugcId, long userId, int page, int pageSize, int sort);

        /**
         * The presenter's dopostAddComment must pass these eleven arguments, three long ids among
         * seven Strings and one int, in exactly this order. Swapping ids would still compile.
         */
        Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId);

        Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageNum, int pageSize);

        Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageNum, int pageSize);

        /**
         * Takes activityId as a String, while circleId elsewhere in this contract is a long.
         */
        Observable<Result> registration(String activityId, String leaveMsg);

        /**
         * Looks up the detail by activityId instead of ugcId, but emits the same Result of
         * PostDetailBean.
         */
        Observable<Result<PostDetailBean>> requestCircleActivity(String activityId);

    }

    interface IDoingContentPresenter extends IContract.IPresenter {
        void upDynamic(long circleId, String uuid, String property);

        void doshield(Map<String, Object> params);

        void registration(String activityId, String leaveMsg);

        void doCollectDynamic(String sourceId, String operator, String sourceType);

        void requestNoLoginDynamicDetailInfo(String ugcId);

        /**
         * The adapterPosition is not sent to the model. It is the position that reaches
         * updateOperatorResult.
         */
        void requestDynamicFun(DynamicOperatorParameter parameter, int adapterPosition);

        void dopostCommentsList(String ugcId, long userId, int page, int pageSize, int sort);

        void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId);

        void dogetFollowCircle(long userId, int pageNum, int pageSize);

        void dogetFollowUser(long userId, int pageNum, int pageSize);

        void requestCircleActivity(String activityId);

    }
}
