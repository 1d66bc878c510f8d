/*
 * Handles a post's detail, votes, collecting, comments, follows, shielding and upDynamic. The
 * model exposes twelve calls as RxJava Observables, and each has a void presenter counterpart. The
 * view takes unwrapped beans such as PostDetailBean and CommentListBean and a success flag for
 * vote and collect. It also takes a DynamicOperatorResult with a list position, so one row can be
 * refreshed. doshield and upDynamic emit plain Strings instead of a Result.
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

public interface ISelectVoteContract {
    interface ISelectVoteView extends IContract.IView {
        void updateVoteStatus(boolean success);
        void updateCollectStatus(boolean success);
        void setPostDetailData(PostDetailBean postDetailBean);

        void setCommentsData(CommentListBean commentslist);

        void  doloadComments();
        void updateUserData(FollowUserInfo data);
        void updateFollowCircleData(FollowCircle data);

        /**
         * position is the index passed to the presenter's requestDynamicFun. The model's
         * requestDynamicFun takes no position, so only the presenter can carry it here.
         */
        void updateOperatorResult(DynamicOperatorResult result, int position);
        void updateFollowStatus(DynamicOperatorResult result);
        /**
         * Takes a String, the same type as the property argument of upDynamic.
         */
        void updateMenu(String property);
    }

    interface ISelectVoteModel extends IContract.IModel {
        Observable<Result> requestDetailVote(String dynamicId, String voteIndexes);
        Observable<Result> doCollectDynamic(String sourceId, String operator, String sourceType);
        Observable<Result<PostDetailBean>> requestMediaDetailInfo(String dynamicId);
        /**
         * Takes eleven positional arguments: seven Strings, the three longs ugcUserId,
         * sourceUserId and userId, and one int. Callers must keep the exact order, because
         * swapping two values of the same type still compiles.
         */
        Observable<Result>  postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId);
        Observable<Result<CommentListBean>> postCommentsList(String ugcId, long userId, int page, int pageSize, int sort);
        Observable<Result<FollowUserInfo>> postGetFollowUser(long userid, int page, int pagesize);
        Observable<Result<FollowCircle>> postGetFollowCircle(long userid,int page, int pagesize);
        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter);
        /**
         * Takes a type string that the presenter's doFollow(long, String) does not accept.
         */
        Observable<Result<DynamicOperatorResult>> doFollow(long userid, String uuid, String type);
        /**
         * Takes an untyped Map<String, Object> of parameters and emits a raw String, not a Result.
         */
        Observable<String> doshield(Map<String, Object> param);
        Observable<String> upDynamic(long circleId, String uuid, String property);
        /**
         * Like requestDetailVote, this takes the chosen options as one String next to the dynamic
         * id and emits a raw Result.
         */
        Observable<Result> doVote(String dynamicid,String options);
    }

    interface ISelectVotePresenter extends IContract.IPresenter {
        void getPostDetailData(String postId);
        void requestDetailVote(String dynamicId, String voteIndexes);
        void doCollectDynamic(String sourceId, String operator, String sourceType);
        void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId);
        void dopostCommentsList(String ugcId, long userId, int page, int pageSize, int sort);
        void dogetFollowUser(long userid, int page, int pagesize);
        void dogetFollowCircle(long userid,int page, int pagesize);
        void requestDynamicFun(DynamicOperatorParameter parameter, int position);
        void doFollow(long userid, String uuid);
        void doshield(Map<String, Object> param);
        void upDynamic(long circleId, String uuid, String property);
        void doVote(String dynamicid,String options);
    }

}
