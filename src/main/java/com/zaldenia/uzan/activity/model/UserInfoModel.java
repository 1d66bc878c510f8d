/*
 * Groups the user-profile screen's server calls: account details, follows, friend requests,
 * followed circles and users, comments, dynamic operations, content deletion, file upload and
 * profile update. Each method is a thin pass-through. It gets the service through onBodeServer(),
 * calls one endpoint and composes RxSchedulers.ioMain(). No state is kept between calls, and
 * subscribing is left to whoever receives the returned Observable.
 */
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

public class UserInfoModel extends Model<IUZService, IUserInfoConstract.IUserInfoPresenter> implements IUserInfoConstract.IUserInfoModel {
    /**
     * The Model base gets the activity, the service holder and the presenter. Every method below
     * reaches the network only through that base's onBodeServer().
     */
    public UserInfoModel(Activity context, IRetrofitService<IUZService> bodeServer, IUserInfoConstract.IUserInfoPresenter bodePresenter) {
        super(context, bodeServer, bodePresenter);
    }

    @Override
    public Observable<Result<UserdetailInfo>> postGetAccountInfo(long id) {
        return onBodeServer().buildService().getAccountInfo(id).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<DynamicOperatorResult>> postDofollow(long targetId, String uuid, String type) {
        return onBodeServer().buildService().postDofollow(targetId, type).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> postAddFriend(String toAccount, String fromAccount) {
        return onBodeServer().buildService().postAddFriend(toAccount, fromAccount).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageIndex, int pageSize) {
        // Paging values are forwarded untouched. For userId 7, page 2 and size 20, the service
        // gets exactly (7, 2, 20), so whether pages start at zero or one is up to the caller.
        return onBodeServer().buildService().postGetFollowCircle(userId, pageIndex, pageSize).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<ArrayList<CircleInfo>>> postgetCommentList(long userId, int pageIndex, int pageSize) {
        // The Result's type parameter here is a plain ArrayList of CircleInfo, not a wrapper bean
        // like the followed-circle call returns.
        return onBodeServer().buildService().postgetCommentList(userId, pageIndex, pageSize).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        // Eleven arguments are forwarded by position. Same-typed values sit side by side, such as
        // content, sourceContent and sourceUuId, so swapping two of them still compiles and is
        // sent unnoticed.
        return onBodeServer().buildService().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageIndex, int pageSize) {
        return onBodeServer().buildService().postGetFollowUser(userId, pageIndex, pageSize).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(final DynamicOperatorParameter dynamicOperatorParameter) {
        // The parameter object is unpacked into five separate values here. A null
        // dynamicOperatorParameter throws NullPointerException as soon as this method runs, before
        // any Observable exists.
        return onBodeServer().buildService()
                .requestDynamicOperator(dynamicOperatorParameter.getRecodIdentifier()
                        , dynamicOperatorParameter.isExpendEnergy()
                        , dynamicOperatorParameter.getOperatorType()
                        , dynamicOperatorParameter.getContextType()
                        , dynamicOperatorParameter.getTargetUserId()).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<DeleteArticleBean>> deleteUgc(String ugcId, long circleId) {
        // Sends ugcId together with circleId. newDeleteUgc below calls a different endpoint, keyed
        // by an edit id and a delete type.
        return onBodeServer().buildService().deleteUgc(ugcId, circleId).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> newDeleteUgc(String ugcId, String ugcEditId, int deleteType) {
        // Despite the name, this calls the service's deleteEdit with ugcId, ugcEditId and
        // deleteType.
        return onBodeServer().buildService().deleteEdit(ugcId, ugcEditId, deleteType).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> getMyComments(int pageIndex, int pageSize, int total) {
        // total is sent along with the page values. The caller supplies it, and nothing here works
        // it out from earlier pages.
        return onBodeServer().buildService().getMyComments(pageIndex, pageSize, total).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> file) {
        // This is the only call in this class that builds its service with
        // buildHeaderService(null) rather than buildService().
        return onBodeServer().buildHeaderService(null).requestFileUpload(file).compose(RxSchedulers.ioMain());
    }

    /**
     * Eleven values are forwarded in declaration order. Keep this list aligned with the service
     * signature, because adjacent Strings such as autograph and headPortraitUuid can be swapped silently.
     */
    @Override
    public Observable<Result> postUpdateAccount(long id, String nickName, int sex, Date birthday, String autograph, String headPortraitUuid, int education, String schoolName, String companyName, String homeBackground, String uuid) {
        return onBodeServer().buildService().postUpdateAccount(id, nickName, sex, birthday, autograph, headPortraitUuid, education, schoolName, companyName, homeBackground, uuid)
                .compose(RxSchedulers.ioMain());
    }
}
