/*
 * Serves the post detail screen that shows a vote. It loads the post, votes, lists and adds
 * comments, collects, follows, and sends the operator, upDynamic and doshield requests. Each
 * method maps one call onto an IUZService request and returns it through RxSchedulers.ioMain().
 * Only the detail load and requestDetailVote use buildHeaderService(null); the rest use
 * buildService(). The model holds no state, and only the detail load reads the logged-in user from
 * DataCache.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.ISelectVoteContract;
import com.zaldenia.uzan.bean.CommentListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class SelectVoteModel extends Model<IUZService, ISelectVoteContract.ISelectVotePresenter> implements ISelectVoteContract.ISelectVoteModel {
    public SelectVoteModel(Activity context, IRetrofitService<IUZService> bode, ISelectVoteContract.ISelectVotePresenter mPresenter) {
        super(context, bode, mPresenter);
    }

    @Override
    public Observable<Result<PostDetailBean>> requestMediaDetailInfo(String dynamicId) {
        // Sends user id 0 when no login bean is cached, so a missing login does not throw here.
        // The login bean is read twice: once for the null check and once for the id.
        return onBodeServer().buildHeaderService(null).requestDynamicDetailInfo(dynamicId, DataCache.getInstance().getmLoginBean() == null ? 0 : DataCache.getInstance().getmLoginBean().getId()).compose(RxSchedulers.<Result<PostDetailBean>>ioMain());
    }

    /**
     * voteIndexes is sent as one String, unparsed.
     */
    @Override
    public Observable<Result> requestDetailVote(String id, String voteIndexes) {
        return onBodeServer().buildHeaderService(null).requestDetailVote(id, voteIndexes).compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * Forwards to postCommentList in the same order.
     */
    @Override
    public Observable<Result<CommentListBean>> postCommentsList(String ugcId, long userId, int page, int pageSize, int sort) {
        return onBodeServer().buildService().postCommentList(ugcId, userId, page, pageSize, sort).compose(RxSchedulers.<Result<CommentListBean>>ioMain());
    }

    @Override
    public Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        // All eleven arguments pass positionally in the declared order. Swapping two long or two
        // String arguments still compiles but sends the wrong data.
        return onBodeServer().buildService().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId).compose(RxSchedulers.<Result>ioMain());
    }

    @Override
    public Observable<Result> doCollectDynamic(String sourceId, String operator, String sourceType) {
        // operator and sourceType are free strings forwarded to doCollect, with no check on their
        // values here.
        return onBodeServer().buildService().doCollect(sourceId, operator, sourceType).compose(RxSchedulers.<Result>ioMain());
    }

    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageNo, int pageSize) {
        // userId comes from the caller rather than DataCache, unlike
        // PublishModel.getFollowCircleList.
        return onBodeServer().buildService().postGetFollowCircle(userId, pageNo, pageSize).compose(RxSchedulers.<Result<FollowCircle>>ioMain());
    }

    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageNo, int pageSize) {
        // As with the circle list, the user id and paging values are taken from the caller and
        // forwarded unchanged.
        return onBodeServer().buildService().postGetFollowUser(userId, pageNo, pageSize).compose(RxSchedulers.<Result<FollowUserInfo>>ioMain());
    }

    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter) {
        // Unpacks five of DynamicOperatorParameter's getters into requestDynamicOperator. Any
        // field not read here is not sent.
        return onBodeServer().buildService().requestDynamicOperator(
                parameter.getRecodIdentifier(),
                parameter.isExpendEnergy(), parameter.getOperatorType(),
                parameter.getContextType(), parameter.getTargetUserId()
        ).compose(RxSchedulers.<Result<DynamicOperatorResult>>ioMain());
    }

    @Override
    public Observable<Result<DynamicOperatorResult>> doFollow(long targetId, String uuid, String type) {
        return onBodeServer().buildService().postDofollow(targetId, type).compose(RxSchedulers.<Result<DynamicOperatorResult>>ioMain());
    }

    @Override
    public Observable<Result> doVote(String dynamicId, String options) {
        // options is sent as one string, like voteIndexes in requestDetailVote, but through
        // buildService() and doVote.
        return onBodeServer().buildService().doVote(dynamicId, options).compose(RxSchedulers.<Result>ioMain());
    }

    @Override
    public Observable<String> upDynamic(long circleId, String uuid, String property) {
        // Returns the raw String body rather than a Result, so no Result wrapper is decoded here.
        return onBodeServer().buildService().upDynamic(circleId, uuid, property).compose(RxSchedulers.<String>ioMain());
    }

    @Override
    public Observable<String> doshield(Map<String, Object> stringObjectMap) {
        // The map is forwarded whole, so its entries decide what doshield sends. Like upDynamic,
        // the reply is a plain String.
        return onBodeServer().buildService().doshield(stringObjectMap).compose(RxSchedulers.<String>ioMain());
    }
}
