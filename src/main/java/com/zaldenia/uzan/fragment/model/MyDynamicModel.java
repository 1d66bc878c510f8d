/*
 * Backs the user profile and my-dynamics screens with network calls: account info and its update,
 * following, adding friends, followed circles and users, circle and comment lists, like and
 * favorite operations, deleting posts and manuscripts, and multi-image upload. Every method except
 * requestFileUpload goes through onBodeServer().buildService(); requestFileUpload uses
 * buildHeaderService(null). Each applies RxSchedulers.ioMain() and returns the Observable, leaving
 * subscription to the caller. There are three delete paths: deleteUgc, newDeleteUgc and newDelUgc.
 */
package com.zaldenia.uzan.fragment.model;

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
 * Des:我的动态---基本信息
 */
public class MyDynamicModel extends Model<IUZService, IUserInfoConstract.IMyDynamicPresenter> implements IUserInfoConstract.IUserInfoModel {
    /**
     * The presenter type is IUserInfoConstract.IMyDynamicPresenter, while the class implements
     * IUserInfoModel from the same contract.
     */
    public MyDynamicModel(Activity context, IRetrofitService<IUZService> mRetrofitService, IUserInfoConstract.IMyDynamicPresenter mPresenter) {
        super(context, mRetrofitService, mPresenter);
    }

    /**
     * 查询基本信息
     *
     * @param userId
     * @return
     */
    @Override
    public Observable<Result<UserdetailInfo>> postGetAccountInfo(long userId) {
        // This is the same getAccountInfo endpoint that MyProfileModel.getAccountInfo uses; both
        // pass userId straight through.
        return onBodeServer().buildService().getAccountInfo(userId).compose(RxSchedulers.ioMain());
    }

    /**
     * 编辑信息
     *
     * @param userId
     * @param nickName
     * @param sex
     * @param birthday
     * @param autograph
     * @param headPortraitUuid
     * @param education
     * @param schoolName
     * @param companyName
     * @param homeBackground
     * @param uuid
     * @return
     */
    @Override
    public Observable<Result> postUpdateAccount(long userId, String nickName, int sex, Date birthday, String autograph, String headPortraitUuid, int education, String schoolName, String companyName, String homeBackground, String uuid) {
        // Every profile field is sent on each call, in the order shown. birthday goes as a
        // java.util.Date, so its wire format depends on the converter behind the service.
        return onBodeServer().buildService().postUpdateAccount(userId, nickName, sex, birthday, autograph, headPortraitUuid, education, schoolName, companyName, homeBackground, uuid).compose(RxSchedulers.ioMain());

    }

    /**
     * 圈子关注
     *
     * @param targetId
     * @param uuid
     * @param type
     * @return
     */
    @Override
    public Observable<Result<DynamicOperatorResult>> postDofollow(long targetId, String uuid, String type) {
        // type is passed through unchecked.
        return onBodeServer().buildService().postDofollow(targetId, type).compose(RxSchedulers.ioMain());

    }

    /**
     * 加好友
     *
     * @param toAccount
     * @param fromAccount
     * @return
     */
    @Override
    public Observable<Result> postAddFriend(String toAccount, String fromAccount) {
        // toAccount comes first and fromAccount second, matching the service call. Both are
        // Strings, so a swapped pair would still compile.
        return onBodeServer().buildService().postAddFriend(toAccount, fromAccount).compose(RxSchedulers.ioMain());

    }

    /**
     * 获取关注动态-关注圈子
     *
     * @param userId
     * @return
     */
    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int page, int pageSize) {
        // page here plays the role that pageNum plays in the other models.
        return onBodeServer().buildService().postGetFollowCircle(userId, page, pageSize).compose(RxSchedulers.ioMain());
    }

    /**
     * 圈子列表
     *
     * @param userId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @Override
    public Observable<Result<ArrayList<CircleInfo>>> postgetCommentList(long userId, int pageNum, int pageSize) {
        // Returns a page of CircleInfo entries for userId, as an ArrayList inside Result.
        return onBodeServer().buildService().postgetCommentList(userId, pageNum, pageSize).compose(RxSchedulers.ioMain());
    }

    /**
     * This is the same eleven-argument pass-through as the other models' postAddComment; the order
     * must match the service signature.
     */
    @Override
    public Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        return onBodeServer().buildService().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId).compose(RxSchedulers.ioMain());
    }

    /**
     * 关注-用户
     *
     * @param userId
     * @return
     */
    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int page, int pageSize) {
        return onBodeServer().buildService().postGetFollowUser(userId, page,pageSize).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter) {
        // parameter is dereferenced five times, so a null parameter throws NullPointerException
        // before any request is built.
        return onBodeServer().buildService()
                .requestDynamicOperator(parameter.getRecodIdentifier(), parameter.isExpendEnergy(),
                        parameter.getOperatorType(), parameter.getContextType(),parameter.getTargetUserId())
                .compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<DeleteArticleBean>> deleteUgc(final String ugcId, final long circleId) {
        // ugcId is a String while circleId is a long. Both go to deleteUgc unchanged.
        return onBodeServer().buildService()
                .deleteUgc(ugcId, circleId)
                .compose(RxSchedulers.ioMain());
    }


    /**
     * 删除手稿
     *
     * @return
     */
    @Override
    public Observable<Result> newDeleteUgc(String ugcId, String ugcEditId, int type) {
        // Calls deleteEdit exactly as MyArticleModel.deleteEdit does. newDelUgc below is a
        // fixed-argument shortcut to the same endpoint.
        return onBodeServer().buildService()
                .deleteEdit(ugcId,ugcEditId,type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * currentPage, pageSize and total go to the endpoint as given. The raw Result leaves the
     * response shape to the caller.
     */
    @Override
    public Observable<Result> getMyComments(int currentPage,int pageSize,int total) {
        return onBodeServer().buildService()
                .getMyComments(currentPage,pageSize,total)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 多图上传
     *
     * @param dynamicSmallImages
     * @return
     */
    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> dynamicSmallImages) {
        // The whole list of parts goes out in a single call, and the response is an ArrayList of
        // MediaInfo.
        return onBodeServer().buildHeaderService(null)
                .requestFileUpload(dynamicSmallImages)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Not part of the model interface, so only callers holding a MyDynamicModel can reach it.
     * Makes the same deleteEdit call with ugcEditId fixed to null and type fixed to 1.
     */
    public Observable<Result> newDelUgc(String id) {
        // For example, newDelUgc("a1") sends the same request as newDeleteUgc("a1", null, 1).
        return onBodeServer().buildService()
                .deleteEdit(id, null, 1)
                .compose(RxSchedulers.ioMain());
    }
}
