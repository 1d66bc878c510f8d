/*
 * Requests for a post or activity detail screen. They load the detail with or without a user id,
 * list and add comments, collect, run an operation on the post, block content, list followed
 * circles and users, and register for an activity. Every method calls the matching method on the
 * service from onBodeServer().buildService() and composes it with RxSchedulers.ioMain(). The only
 * shared state read here is the login bean in DataCache, which requestCircleActivity checks at
 * call time.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IDoingContentContract;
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

public class DoingContentModel extends Model<IUZService, IDoingContentContract.IDoingContentPresenter> implements IDoingContentContract.IDoingContentModel {


    public DoingContentModel(Activity activity, IRetrofitService<IUZService> serviceIRetrofitService, IDoingContentContract.IDoingContentPresenter presenter) {
        super(activity, serviceIRetrofitService, presenter);

    }

    @Override
    public Observable<Result<PostDetailBean>> requestCircleActivity(String dynamicId) {
        // The user id is read from DataCache on each call rather than stored, so a login or logout
        // between calls is picked up. With no login bean the id sent is 0; with a logged-in user
        // whose id is 42, it sends 42.
        return onBodeServer().buildService().requestDynamicDetailInfo(dynamicId,DataCache.getInstance().getmLoginBean()==null?0:DataCache.getInstance().getmLoginBean().getId()).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<PostDetailBean>> requestNoLoginDynamicDetailInfo(String dynamicId) {
        // Counterpart for callers with no login: it sends only dynamicId and no user id.
        return onBodeServer().buildService().requestNoLoginDynamicDetailInfo(dynamicId).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<CommentListBean>> postCommentsList(String dynamicId, long userId, int page, int pageSize, int sort) {
        // userId comes from the caller here, not from DataCache. page, pageSize and sort are
        // passed straight through.
        return onBodeServer().buildService().postCommentList(dynamicId, userId, page, pageSize, sort).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent,String sourceUuId) {
        // Eleven positional arguments are forwarded in the same order. Swapping two strings of the
        // same type, such as content and sourceContent, still compiles but fills the wrong fields.
        return onBodeServer().buildService().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent,sourceUuId).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> doCollectDynamic(String sourceId, String operator, String sourceType) {
        // Maps onto the service's doCollect. All three arguments are strings and are passed
        // unchanged.
        return onBodeServer().buildService().doCollect(sourceId, operator, sourceType).compose(RxSchedulers.ioMain());
    }


    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter dynamicOperatorParameter) {
        // Unpacks the parameter object into the five values the service takes, in this order:
        // record identifier, whether energy is spent, operator type, context type and target user
        // id. A null parameter throws NullPointerException before any request is built.
        return onBodeServer().buildService().requestDynamicOperator(dynamicOperatorParameter.getRecodIdentifier(), dynamicOperatorParameter.isExpendEnergy(), dynamicOperatorParameter.getOperatorType(), dynamicOperatorParameter.getContextType(), dynamicOperatorParameter.getTargetUserId()).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<String> upDynamic(long circleId, String uuid, String property) {
        // The response is a plain String, not a Result, so no Result wrapper is unwrapped for
        // callers.
        return onBodeServer().buildService().upDynamic(circleId, uuid, property).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<String> doshield(Map<String, Object> params) {
        // The blocking parameters are a caller-built map, so its keys and value types are decided
        // by the caller. The reply is likewise a plain String.
        return onBodeServer().buildService().doshield(params).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int page, int pageSize) {
        // Uses the userId argument given, paged by page and pageSize.
        return onBodeServer().buildService().postGetFollowCircle(userId,page,pageSize).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int page, int pageSize) {
        // Same paging shape as postGetFollowCircle, but the payload is FollowUserInfo.
        return onBodeServer().buildService().postGetFollowUser(userId,page,pageSize).compose(RxSchedulers.ioMain());
    }


    @Override
    public Observable<Result> registration(String activityId,String leaveMsg) {
        // Sends the activity id together with the leave message as given.
        return onBodeServer().buildService().registration(activityId,leaveMsg).compose(RxSchedulers.ioMain());
    }



}
