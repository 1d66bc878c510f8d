/*
 * Defines the article detail screen's MVP contract. The model exposes each server call as an
 * RxJava Observable, the presenter has a void counterpart for nearly every call, and the view
 * receives the outcomes. Most model calls emit a Result, but upDynamic, doshield and cancelShield
 * emit raw Strings. Comment lists are fetched by page, pageSize and an int sort value. The
 * presenter also extends the fragment presenter interface, so one implementation must satisfy both
 * base contracts.
 */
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

public interface IArticleDetailContract {

    interface IArticleDetailView extends IContract.IView {

        /**
         * Takes the PostDetailBean type that requestPostDetail emits inside its Result.
         */
        void setPostDetailData(PostDetailBean detail);

        void setCommentsData(CommentListBean comments);

        /**
         * 更新圈子（用户）数据
         * @param followCircle
         */
        void updateFollowCircleData(FollowCircle followCircle);

        void doloadComments();

        void updateMenu(String property);

        void updateCollectStatus(boolean isCollect);

        /**
         * Takes an untyped Result, the same form that doCollectDynamic and postAddComment emit.
         */
        void doUpdateData(Result result);

        /**
         * Takes DynamicOperatorResult, the payload type that the model's doFollow emits.
         */
        void updateFollowStatus(DynamicOperatorResult data);

        /**
         * The model's requestDynamicFun takes no position. The presenter carries the position from
         * its own requestDynamicFun through to this callback, so the view can tell which comment row
         * the result belongs to.
         */
        void updateOperatorResult(DynamicOperatorResult data, int position);

        void updateUserData(FollowUserInfo data);

        /**
         * Takes a String, matching the raw String that the model's cancelShield emits.
         */
        void cancelShieldUpdate(String data);
    }

    interface IArticleDetailModel extends IContract.IModel {

        /**
         * The property String here has the same type as the one the view's updateMenu receives.
         */
        Observable<String> upDynamic(long circleId, String uuid, String property);

        /**
         * The parameters arrive as an untyped map, so the signature does not fix the keys. Callers
         * and the model implementation have to agree on them.
         */
        Observable<String> doshield(Map<String, Object> params);

        Observable<Result> doCollectDynamic(String sourceId, String operator, String sourceType);

        Observable<Result<PostDetailBean>> requestPostDetail(String ugcId);

        /**
         * The model's doFollow also needs a type, which the presenter's doFollow signature
         * does not carry.
         */
        Observable<Result<DynamicOperatorResult>> doFollow(long userId, String uuid,String type);

        /**
         * The presenter's dopostCommentsList takes these five arguments in the same order.
         */
        Observable<Result<CommentListBean>> postCommentsList(String ugcId, long userId, int page, int pageSize, int sort);

        /**
         * Takes eleven positional arguments: three long ids among seven Strings and one int.
         * Swapping ugcUserId, sourceUserId and userId would still compile, so callers must keep
         * this order, which dopostAddComment repeats exactly.
         */
        Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId);

        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter);

        Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageNum, int pageSize);

        /**
         * Paging here carries a total alongside page and pageSize, and it is scoped to one
         * circleId. shieldUsers below follows the same pattern.
         */
        Observable<Result<ShieldingDynamicData>> shieldUgcs(int page, int pageSize, int total, long circleId);

        Observable<Result<ShieldingUserData>> shieldUsers(int page, int pageSize, int total, long circleId);

        Observable<String> cancelShield(String id, long circleId, int shieldObjType);

        Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageNum, int pageSize);
    }

    /**
     * Extends both IPresenter and IFgPresenter, so one implementation must meet both base
     * contracts.
     */
    interface IArticleDetailPresenter extends IContract.IPresenter, IContract.IFgPresenter {
        void upDynamic(long circleId, String uuid, String property);

        void doshield(Map<String, Object> params);

        void doCollectDynamic(String sourceId, String operator, String sourceType);

        void getPostDetailData(String ugcId);

        /**
         * Has no type parameter, unlike the model's doFollow.
         */
        void doFollow(long userId, String uuid);

        void dopostCommentsList(String ugcId, long userId, int page, int pageSize, int sort);

        void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId);

        void requestDynamicFun(DynamicOperatorParameter parameter, int position);

        void dogetFollowCircle( long userId, int pageNum, int pageSize);

        void shieldUgcs(int page, int pageSize, int total, long circleId);

        void shieldUsers(int page, int pageSize, int total, long circleId);

        void cancelShield(String id, long circleId, int shieldObjType);

        void dogetFollowUser(long userId, int pageNum, int pageSize);
    }


}
