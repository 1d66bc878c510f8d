package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IUserInfoConstract;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DeleteArticleBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

import okhttp3.MultipartBody;

/**
 * Model for the user profile screen. Every method passes its arguments straight to IUZService and
 * composes the result with RxSchedulers.ioMain().
 */
public class UserInfoModel extends Model<IUZService, IUserInfoConstract.IUserInfoPresenter> implements IUserInfoConstract.IUserInfoModel {
    public UserInfoModel(Activity context, IRetrofitService<IUZService> bodeServer, IUserInfoConstract.IUserInfoPresenter bodePresenter) {
        super(context, bodeServer, bodePresenter);
    }

    @Override
    public Observable<Result<UserdetailInfo>> postGetAccountInfo(long id) {
        return onBodeServer().buildService().getAccountInfo(id).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<DynamicOperatorResult>> postDofollow(long User, String Token, String LogId) {
        return onBodeServer().buildService().postDofollow(User, LogId).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> postAddFriend(String userId, String unregistered) {
        return onBodeServer().buildService().postAddFriend(userId, unregistered).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageIndex, int pageSize) {
        return onBodeServer().buildService().postGetFollowCircle(userId, pageIndex, pageSize).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<ArrayList<CircleInfo>>> postgetCommentList(long User, int pageIndex, int pageSize) {
        return onBodeServer().buildService().postgetCommentList(User, pageIndex, pageSize).compose(RxSchedulers.ioMain());
    }

    /**
     * Arguments go through positionally. Many neighbouring parameters share a type, so swapping
     * two Strings or longs still compiles but sends the wrong fields.
     */
    @Override
    public Observable<Result> postAddComment(String publishId, long publishUserId, String thirdParyId, long computTime, String originESId, long contextType, String CodeId, int originType, String anonym, String content, String sourceType) {
        return onBodeServer().buildService().postAddComment(publishId, publishUserId, thirdParyId, computTime, originESId, contextType, CodeId, originType, anonym, content, sourceType).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageIndex, int pageSize) {
        return onBodeServer().buildService().postGetFollowUser(userId, pageIndex, pageSize).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(final DynamicOperatorParameter dynamicOperatorParameter) {
        // dynamicOperatorParameter must not be null. Its five getters are read once, at call time,
        // so later changes to the object do not reach this request.
        return onBodeServer().buildService()
                .requestDynamicOperator(dynamicOperatorParameter.getRecodIdentifier()
                        , dynamicOperatorParameter.isExpendEnergy()
                        , dynamicOperatorParameter.getOperatorType()
                        , dynamicOperatorParameter.getContextType()
                        , dynamicOperatorParameter.getTargetUserId()).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<DeleteArticleBean>> deleteUgc(String articleId, long userId) {
        return onBodeServer().buildService().deleteUgc(articleId, userId).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> newDeleteUgc(String recordId, String thirdPartyId, int contextType) {
        // Despite the name, this calls the service's deleteEdit with recordId, thirdPartyId and
        // contextType.
        return onBodeServer().buildService().deleteEdit(recordId, thirdPartyId, contextType).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> getMyComments(int pageIndex, int pageSize, int contextType) {
        return onBodeServer().buildService().getMyComments(pageIndex, pageSize, contextType).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> file) {
        // Upload goes through buildHeaderService(null), while every other call in this class uses
        // buildService(). Keep that split when moving calls.
        return onBodeServer().buildHeaderService(null).requestFileUpload(file).compose(RxSchedulers.ioMain());
    }

    /**
     * Eleven values are forwarded in declaration order. Keep this list aligned with the service
     * signature, because adjacent Strings such as city and province can be swapped silently.
     */
    @Override
    public Observable<Result> postUpdateAccount(long id, String nickName, int gender, Date birthday, String city, String province, int headerIconId, String headerIcon, String phoneNo, String unionIdWeChat, String unionIdQQ) {
        return onBodeServer().buildService().postUpdateAccount(id, nickName, gender, birthday, city, province, headerIconId, headerIcon, phoneNo, unionIdWeChat, unionIdQQ)
                .compose(RxSchedulers.ioMain());
    }
}
