/*
 * Wraps the requests behind a post's detail view: loading the post, paging and adding comments,
 * collecting, operator actions, following, up and shield, plus the followed-circle and
 * followed-user lists. Every method is one IUZService call through onBodeServer().buildService(),
 * composed with RxSchedulers.ioMain() and handed back for the presenter to subscribe to. The class
 * declares no fields. Its only shared input is the DataCache login bean, whose id, or 0 when
 * absent, goes with the detail request. The comment calls pick a service overload based on userId
 * and on type.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IPostDetailContract;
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

public class PostDetailModel extends Model<IUZService, IPostDetailContract.IPostDetailPresenter>
        implements IPostDetailContract.IPostDetailModel {
    public PostDetailModel(Activity activity, IRetrofitService<IUZService> mRetrofitService, IPostDetailContract.IPostDetailPresenter presenter) {
        super(activity, mRetrofitService, presenter);
    }

    /**
     * The id is read at call time. A viewer with no cached login bean is sent as user 0, and one
     * whose login bean has id 57 is sent as 57.
     */
    @Override
    public Observable<Result<PostDetailBean>> requestPostDetail(String dynamicId) {
        return onBodeServer()
                .buildService()
                .requestDynamicDetailInfo(dynamicId,
                        DataCache.getInstance().getmLoginBean() == null ? 0 : DataCache.getInstance().getmLoginBean().getId())
                .compose(RxSchedulers.<Result<PostDetailBean>>ioMain());
    }

    /**
     * The three strings are forwarded unchanged, and the returned Result carries no typed payload.
     */
    @Override
    public Observable<Result> doCollectDynamic(String sourceId, String operator, String sourceType) {
        return onBodeServer()
                .buildService()
                .doCollect(sourceId, operator, sourceType)
                .compose(RxSchedulers.<Result>ioMain());
    }

    @Override
    public Observable<Result<CommentListBean>> postCommentsList(String dynamicId, long userId, int pageNum, int pageSize, int sort) {
        // A userId of 0 selects the overload without a user id. Any other value goes to the
        // overload that takes one.
        if (userId == 0) {
            return onBodeServer()
                    .buildService()
                    .postCommentList(dynamicId, pageNum, pageSize, sort)
                    .compose(RxSchedulers.<Result<CommentListBean>>ioMain());
        } else {
            return onBodeServer()
                    .buildService()
                    .postCommentList(dynamicId, userId, pageNum, pageSize, sort)
                    .compose(RxSchedulers.<Result<CommentListBean>>ioMain());
        }
    }

    @Override
    public Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type,String content,String sourceContent, String sourceUuId) {
        // type 2 sends sourceContent as an extra argument, and other values drop it.
        if (type==2){
            return onBodeServer()
                    .buildService()
                    .postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type,content,sourceContent, sourceUuId)
                    .compose(RxSchedulers.<Result>ioMain());
        }else {
            // Any type other than 2, such as 0 or 1, uses the ten-argument form, so whatever is in
            // sourceContent never reaches the request.
            return onBodeServer()
                    .buildService()
                    .postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type,content, sourceUuId)
                    .compose(RxSchedulers.<Result>ioMain());
        }
    }

    /**
     * userId comes from the caller here, whereas PublishArticleModel reads it from DataCache.
     */
    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageNum, int pageSize) {
        return onBodeServer()
                .buildService()
                .postGetFollowCircle(userId, pageNum, pageSize)
                .compose(RxSchedulers.<Result<FollowCircle>>ioMain());
    }

    /**
     * Takes the same paging arguments as postGetFollowCircle, with pageNum and pageSize forwarded
     * unchanged.
     */
    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageNum, int pageSize) {
        return onBodeServer()
                .buildService()
                .postGetFollowUser(userId, pageNum, pageSize)
                .compose(RxSchedulers.<Result<FollowUserInfo>>ioMain());
    }

    /**
     * Five fields of the parameter are unpacked in order: record identifier, energy flag, operator
     * type, context type and target user id. A null parameter throws on the first getter before
     * any request exists.
     */
    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter) {
        return onBodeServer()
                .buildService()
                .requestDynamicOperator(parameter.getRecodIdentifier(),
                        parameter.isExpendEnergy(),
                        parameter.getOperatorType(),
                        parameter.getContextType(),
                        parameter.getTargetUserId())
                .compose(RxSchedulers.<Result<DynamicOperatorResult>>ioMain());
    }

    @Override
    public Observable<Result<DynamicOperatorResult>> doFollow(long targetId, String uuid, String type) {
        // Only targetId and type are forwarded.
        return onBodeServer().buildService().postDofollow(targetId,type)
                .compose(RxSchedulers.<Result<DynamicOperatorResult>>ioMain());
    }

    /**
     * The response is the raw String body rather than a Result, so decoding it is up to the
     * subscriber.
     */
    @Override
    public Observable<String> upDynamic(long circleId, String uuid, String property) {
        return onBodeServer()
                .buildService()
                .upDynamic(circleId, uuid, property)
                .compose(RxSchedulers.<String>ioMain());
    }

    /**
     * The map is forwarded unchanged as the request parameters, and the response is also a raw
     * String.
     */
    @Override
    public Observable<String> doshield(Map<String, Object> map) {
        return  onBodeServer().buildService().doshield(map)
                .compose(RxSchedulers.<String>ioMain());
    }
}
