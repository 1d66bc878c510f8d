/*
 * Handles following and fan lists, follow actions and circle search. Each is a single IUZService
 * call built through onBodeServer().buildService() and composed with RxSchedulers.ioMain(). The
 * class keeps no fields of its own. Paging depends only on the pageNum and pageSize values that
 * the presenter passes in, and nothing is remembered between pages.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IMyFollowContract;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class MyFollowModel extends Model<IUZService, IMyFollowContract.IMyFollowPresenter>
        implements IMyFollowContract.IMyFollowModel {
    public MyFollowModel(Activity activity, IRetrofitService<IUZService> mRetrofitService, IMyFollowContract.IMyFollowPresenter presenter) {
        super(activity, mRetrofitService, presenter);
    }

    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageNum, int pageSize) {
        return onBodeServer().buildService().postGetFollowCircle(userId, pageNum, pageSize)
                .compose(RxSchedulers.<Result<FollowCircle>>ioMain());
    }

    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageNum, int pageSize) {
        return onBodeServer().buildService().postGetFollowUser(userId, pageNum, pageSize)
                .compose(RxSchedulers.<Result<FollowUserInfo>>ioMain());
    }

    /**
     * userId is passed twice, filling both the first and the second argument of postGetFans.
     */
    @Override
    public Observable<Result<FollowUserInfo>> postGetFans(long userId, int pageNum, int pageSize) {
        return onBodeServer().buildService().postGetFans(userId, userId, pageNum, pageSize)
                .compose(RxSchedulers.<Result<FollowUserInfo>>ioMain());
    }

    @Override
    public Observable<Result<DynamicOperatorResult>> postDofollow(long targetId, String uuid, String type) {
        // Only targetId and type reach the request.
        return onBodeServer().buildService().postDofollow(targetId,type)
                .compose(RxSchedulers.<Result<DynamicOperatorResult>>ioMain());
    }

    @Override
    public Observable<Result<FollowCircle>> getCircleByTypeN(long typeId, int page, int pageSize, String keyword) {
        // keyword and pageSize are forwarded unchanged, so an empty keyword is sent as an empty
        // string.
        return onBodeServer().buildService().getCircleByTypeN(typeId,page,pageSize,keyword)
                .compose(RxSchedulers.<Result<FollowCircle>>ioMain());
    }
}
