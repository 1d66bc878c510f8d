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
        Observable<Result<PostDetailBean>> detailBeanObservable = onBodeServer().buildService().requestDynamicDetailInfo(dynamicId,DataCache.getInstance().getmLoginBean()==null?0:DataCache.getInstance().getmLoginBean().getId()).compose(RxSchedulers.ioMain());
        return detailBeanObservable;
    }

    @Override
    public Observable<Result<PostDetailBean>> requestNoLoginDynamicDetailInfo(String dynamicId) {
        Observable<Result<PostDetailBean>> postDetailBeanObservable = onBodeServer().buildService().requestNoLoginDynamicDetailInfo(dynamicId).compose(RxSchedulers.ioMain());
        return postDetailBeanObservable;
    }

    @Override
    public Observable<Result<CommentListBean>> postCommentsList(String dynamicId, long toUserId, int commentType, int page, int pageSize) {
        Observable<Result<CommentListBean>> commentBeanList = onBodeServer().buildService().postCommentList(dynamicId, toUserId, commentType, page, pageSize).compose(RxSchedulers.ioMain());
        return commentBeanList;
    }

    @Override
    public Observable<Result> postAddComment(String dynamicId, long fromUserId, String fromUserName, long toUserId, String toUserName, long formCommentId, String content, int commentMode, String commentType, String catagory,String authorization) {
        Observable<Result> addComment = onBodeServer().buildService().postAddComment(dynamicId, fromUserId, fromUserName, toUserId, toUserName, formCommentId, content, commentMode, commentType, catagory,authorization).compose(RxSchedulers.ioMain());
        return addComment;
    }

    @Override
    public Observable<Result> doCollectDynamic(String dynamicId, String userId, String authorization) {
        Observable<Result> resultObservable = onBodeServer().buildService().doCollect(dynamicId, userId, authorization).compose(RxSchedulers.ioMain());
         return resultObservable;
    }


    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter dynamicOperatorParameter) {
        Observable<Result<DynamicOperatorResult>> loginBeanResult = onBodeServer().buildService().requestDynamicOperator(dynamicOperatorParameter.getRecodIdentifier(), dynamicOperatorParameter.isExpendEnergy(), dynamicOperatorParameter.getOperatorType(), dynamicOperatorParameter.getContextType(), dynamicOperatorParameter.getTargetUserId()).compose(RxSchedulers.ioMain());
        return loginBeanResult;
    }

    @Override
    public Observable<String> upDynamic(long dynamicId, String toUserId, String type) {
        Observable<String> loginBeanResult = onBodeServer().buildService().upDynamic(dynamicId, toUserId, type).compose(RxSchedulers.ioMain());
        return loginBeanResult;
    }

    @Override
    public Observable<String> doshield(Map<String, Object> params) {
        Observable<String> loginBeanResult = onBodeServer().buildService().doshield(params).compose(RxSchedulers.ioMain());
        return loginBeanResult;
    }

    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long contextId, int page, int pageSize) {
        return onBodeServer().buildService().postGetFollowCircle(contextId,page,pageSize).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long contextId, int page, int pageSize) {
        return onBodeServer().buildService().postGetFollowUser(contextId,page,pageSize).compose(RxSchedulers.ioMain());
    }


    @Override
    public Observable<Result> registration(String registrationId,String contextId) {
        return onBodeServer().buildService().registration(registrationId,contextId).compose(RxSchedulers.ioMain());
    }



}
