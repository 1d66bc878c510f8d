package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.DynamicPagerBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.fragment.contract.IMyCollectContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Des:收藏
 */
public class MyCollectModel extends Model<IUZService, IMyCollectContract.IMyCollectPresenter> implements IMyCollectContract.IMyCollectModel {
    /**
     * Model for the collection list, with the same operate, comment and follow lookups as the
     * dynamic feeds.
     */
    public MyCollectModel(Activity context, IRetrofitService<IUZService> mRetrofitService, IMyCollectContract.IMyCollectPresenter presenter) {
        super(context, mRetrofitService, presenter);
    }


    /**
     * 我的收藏--某个类型
     * @param pageNum
     * @param pageSize
     * @param userId
     * @param type
     * @return
     */
    @Override
    public Observable<Result<DynamicPagerBean>> getCollectByType(int pageNum, int pageSize, long userId, String type) {
        // All four values go to getMyCollectt unchanged. type selects the kind of collected
        // item, as the comment above says.
        return onBodeServer().buildService().getMyCollectt(pageNum, pageSize, userId, type).compose(RxSchedulers.ioMain());
    }

    /**
     * 动态操作comment
     * 1、点赞；2、取消点赞；3、收藏；4、取消收藏
     *
     * @param parameter
     * @return
     */
    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter) {
        // parameter must not be null. Five getters are read while the call is built, so a null
        // throws synchronously rather than through onError.
        return onBodeServer().buildService()
                .requestDynamicOperator(parameter.getRecodIdentifier(), parameter.isExpendEnergy(),
                        parameter.getOperatorType(), parameter.getContextType(),parameter.getTargetUserId())
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 动态评论
     *
     * @param ugcId
     * @param ugcUserId
     * @param sourceId
     * @param sourceUserId
     * @param sourceUserName
     * @param userId
     * @param username
     * @param type
     * @param content
     * @param sourceContent
     * @param sourceUuId
     * @return
     */
    @Override
    public Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        // Eleven positional arguments. Reordering any two Strings still compiles but posts values
        // into the wrong fields.
        return onBodeServer().buildService().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId).compose(RxSchedulers.ioMain());
    }

    /**
     * 评论中获取-关注用户群
     *
     * @param userId
     * @return
     */
    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageNum, int pageSize) {
        // userId is sent as the first argument, with paging passed through unchanged.
        return onBodeServer().buildService().postGetFollowCircle(userId, pageNum, pageSize).compose(RxSchedulers.ioMain());
    }

    /**
     * 获取用户
     *
     * @param userId
     * @return
     */
    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageNum, int pageSize) {
        // userId is sent as the first argument, with paging passed through unchanged.
        return onBodeServer().buildService().postGetFollowUser(userId, pageNum, pageSize).compose(RxSchedulers.ioMain());
    }
}
