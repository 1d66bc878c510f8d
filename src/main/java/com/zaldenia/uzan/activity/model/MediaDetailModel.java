/*
 * Wraps the requests behind a post's detail view: loading the post, paging and adding comments,
 * collecting, operator actions, up and shield. Each method is a single IUZService call obtained
 * through onBodeServer().buildService(), composed with RxSchedulers.ioMain() and returned as an
 * Observable for the presenter to subscribe to. The class declares no fields of its own. Its only
 * shared input is the login bean in the DataCache singleton, whose id, or 0 when none is cached,
 * goes with the detail requests. The comment calls choose between two service overloads based on
 * an argument value.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IMediaDetailContract;
import com.zaldenia.uzan.bean.CommentListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class MediaDetailModel extends Model<IUZService, IMediaDetailContract.IMediaDetailPresenter>
        implements IMediaDetailContract.IMediaDetailModel {

    public MediaDetailModel(Activity activity, IRetrofitService<IUZService> mRetrofitService, IMediaDetailContract.IMediaDetailPresenter presenter) {
        super(activity, mRetrofitService, presenter);
    }

    /**
     * The login id is read when the method is called, so a viewer with no cached login bean is
     * sent as user 0 and one whose login bean has id 57 is sent as 57.
     */
    @Override
    public Observable<Result<PostDetailBean>> getMediaDetail(String dynamicId) {
        return onBodeServer()
                .buildService()
                .requestDynamicDetailInfo(dynamicId, DataCache.getInstance().getmLoginBean() == null ? 0 : DataCache.getInstance().getmLoginBean().getId())
                .compose(RxSchedulers.<Result<PostDetailBean>>ioMain());
    }

    @Override
    public Observable<Result<CommentListBean>> postCommentsList(String dynamicId, long userId, int pageNum, int pageSize, int sort) {
        // A userId of 0 selects the overload without a user id. Any other value, negatives
        // included, goes to the overload that takes one.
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
    public Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        // Only type 2 forwards sourceContent. For every other type, sourceContent is dropped and the shorter service
        // overload is called.
        if (type == 2) {
            return onBodeServer()
                    .buildService()
                    .postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId)
                    .compose(RxSchedulers.<Result>ioMain());
        } else {
            return onBodeServer()
                    .buildService()
                    .postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceUuId)
                    .compose(RxSchedulers.<Result>ioMain());
        }
    }

    /**
     * sourceId, operator and sourceType are forwarded unchanged, and the Result that comes back
     * carries no typed payload.
     */
    @Override
    public Observable<Result> doCollectDynamic(String sourceId, String operator, String sourceType) {
        return onBodeServer()
                .buildService()
                .doCollect(sourceId, operator, sourceType)
                .compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * The parameter is unpacked into five service arguments in a fixed order: record identifier,
     * energy flag, operator type, context type and target user id. A null parameter throws on the
     * first getter before any request is built.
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

    /**
     * Calls the same endpoint as getMediaDetail, but the caller supplies the user id instead of it
     * being read from DataCache.
     */
    @Override
    public Observable<Result<PostDetailBean>> requestDynamicDetailInfo(String dynamicId, long userId) {
        return onBodeServer()
                .buildService()
                .requestDynamicDetailInfo(dynamicId, userId)
                .compose(RxSchedulers.<Result<PostDetailBean>>ioMain());
    }

    /**
     * The response comes back as a raw String rather than a Result, so any decoding of the body is
     * up to the subscriber.
     */
    @Override
    public Observable<String> upDynamic(long circleId, String uuid, String property) {
        return onBodeServer()
                .buildService()
                .upDynamic(circleId, uuid, property)
                .compose(RxSchedulers.<String>ioMain());
    }

    /**
     * Sends the same request as getMediaDetail. Both read the login id at call time, so a logout
     * between two calls changes the id sent to 0.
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
     * The map is forwarded unchanged as the request parameters, and, as with upDynamic, the body
     * is returned as a String.
     */
    @Override
    public Observable<String> doshield(Map<String, Object> map) {
        return  onBodeServer().buildService().doshield(map)
                .compose(RxSchedulers.<String>ioMain());
    }
}
