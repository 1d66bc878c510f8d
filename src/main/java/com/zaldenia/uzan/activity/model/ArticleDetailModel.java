/*
 * Collects the network calls of the article detail screen: loading a post and its comments, adding
 * comments, collecting, following circles and users, dynamic operations and shielding. Each method
 * builds a call on IUZService through the Model base, composes it with RxSchedulers.ioMain() and
 * returns the Observable without further handling, so errors and unwrapping stay with the caller.
 * Some calls return a Result envelope and others a raw String that the caller must parse.
 * requestPostDetail is the only method that reads outside state, the login data in DataCache.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IArticleDetailContract;
import com.zaldenia.uzan.bean.CommentListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.bean.ShieldingDynamicData;
import com.zaldenia.uzan.bean.ShieldingUserData;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class ArticleDetailModel extends Model<IUZService,IArticleDetailContract.IArticleDetailPresenter> implements IArticleDetailContract.IArticleDetailModel {

    public ArticleDetailModel(Activity activity, IRetrofitService<IUZService> service, IArticleDetailContract.IArticleDetailPresenter presenter) {
        super(activity, service, presenter);
    }

    @Override
    public Observable<Result<PostDetailBean>> requestPostDetail(String dynaicId) {
        // The detail request always carries a viewer id. With no LoginBean in DataCache it sends
        // 0L, and otherwise it sends the logged-in user's id, so a user with id 42 sends 42. This
        // is the only call in this class built with buildHeaderService(null) rather than
        // buildService().
        return onBodeServer().buildHeaderService(null).requestDynamicDetailInfo(dynaicId,DataCache.getInstance().getmLoginBean() == null ? 0L : DataCache.getInstance().getmLoginBean().getId()).compose(RxSchedulers.ioMain());
    }


    @Override
    public Observable<Result<CommentListBean>> postCommentsList(String ugcId, long userId, int page, int pageSize, int sort) {
        // ugcId selects the post and userId travels with it. page, pageSize and sort are forwarded
        // unchanged, so paging starts at whatever number the caller uses.
        return onBodeServer().buildService().postCommentList(ugcId, userId, page, pageSize, sort).compose(RxSchedulers.ioMain());
    }

    /**
     * Only type 2 uses the overload that carries sourceContent. For any other type sourceContent
     * is dropped and sourceUuId is the last field sent. Both overloads share the leading arguments
     * in the same order.
     */
    @Override
    public Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId,
                                             long sourceUserId, String sourceUserName, long userId, String username,
                                             int type, String content, String sourceContent, String sourceUuId) {
        return type == 2 ? onBodeServer().buildService().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username,type, content, sourceContent, sourceUuId).compose(RxSchedulers.ioMain())
                : onBodeServer().buildService().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type,content, sourceUuId).compose(RxSchedulers.ioMain());

    }

    @Override
    public Observable<Result> doCollectDynamic(String sourceId, String operator, String sourceType) {
        // operator and sourceType are sent as Strings exactly as given. The reply is a bare Result
        // with no typed payload.
        return onBodeServer().buildService().doCollect(sourceId, operator, sourceType).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageNum, int size) {
        return onBodeServer().buildService().postGetFollowCircle(userId, pageNum, size).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageNum, int size) {
        return onBodeServer().buildService().postGetFollowUser(userId, pageNum, size).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter dynamicOperatorParameter) {
        // The parameter object is flattened into five fields in this fixed order:
        // getRecodIdentifier, the isExpendEnergy flag, operator type, context type and target user
        // id. A null dynamicOperatorParameter throws before any request is built.
        return onBodeServer().buildService().requestDynamicOperator(dynamicOperatorParameter.getRecodIdentifier(), dynamicOperatorParameter.isExpendEnergy(), dynamicOperatorParameter.getOperatorType(), dynamicOperatorParameter.getContextType(), dynamicOperatorParameter.getTargetUserId()).compose(RxSchedulers.ioMain());
    }


    /**
     * The request carries userId and type. CircleMainModel and CommunityCenterModel use
     * the same postDofollow call.
     */
    @Override
    public Observable<Result<DynamicOperatorResult>> doFollow(long userId, String uuid, String type) {
        return onBodeServer().buildService().postDofollow(userId,type).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<String> cancelShield(String id, long circleId, int shieldObjType) {
        // cancelShield, upDynamic and doshield reply with the raw response String, as
        // applyforOwner does in ApplyForOwnerModel, so the caller parses the answer itself.
        return onBodeServer().buildService().cancelShield(id,circleId,shieldObjType).compose(RxSchedulers.ioMain());

    }

    @Override
    public Observable<String> upDynamic(long circleId, String uuid, String property) {
        return onBodeServer().buildService().upDynamic(circleId,uuid,property).compose(RxSchedulers.ioMain());

    }

    @Override
    public Observable<String> doshield(Map<String, Object> params) {
        // The params map is forwarded as is, so its keys and values alone decide what the shield
        // request contains.
        return onBodeServer().buildService().doshield(params).compose(RxSchedulers.ioMain());

    }

    /**
     * shieldUsers and shieldUgcs take circleId last. postGetFollowUser takes userId first.
     */
    @Override
    public Observable<Result<ShieldingUserData>> shieldUsers(int page, int pageSize, int total, long circleId) {
        return onBodeServer().buildService().shieldUsers(page,pageSize,total,circleId).compose(RxSchedulers.ioMain());

    }

    @Override
    public Observable<Result<ShieldingDynamicData>> shieldUgcs(int page, int pageSize, int total, long circleId) {
        return onBodeServer().buildService().shieldUgcs(page,pageSize,total,circleId).compose(RxSchedulers.ioMain());

    }
}
