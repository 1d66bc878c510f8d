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

/**
 * Model for the follow, fan and circle lists. It only passes arguments through to the service and
 * composes RxSchedulers.ioMain() on each call.
 */
public class MyFollowModel extends Model<IUZService, IMyFollowContract.IMyFollowPresenter>
        implements IMyFollowContract.IMyFollowModel {
    public MyFollowModel(Activity activity, IRetrofitService<IUZService> mRetrofitService, IMyFollowContract.IMyFollowPresenter presenter) {
        super(activity, mRetrofitService, presenter);
    }

    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageNum, int sort) {
        return onBodeServer().buildService().postGetFollowCircle(userId, pageNum, sort)
                .compose(RxSchedulers.<Result<FollowCircle>>ioMain());
    }

    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageNum, int sort) {
        return onBodeServer().buildService().postGetFollowUser(userId, pageNum, sort)
                .compose(RxSchedulers.<Result<FollowUserInfo>>ioMain());
    }

    @Override
    public Observable<Result<FollowUserInfo>> postGetFans(long userId, int pageNum, int sort) {
        // The same userId is sent in both of the first two positions of postGetFans.
        return onBodeServer().buildService().postGetFans(userId, userId, pageNum, sort)
                .compose(RxSchedulers.<Result<FollowUserInfo>>ioMain());
    }

    @Override
    public Observable<Result<DynamicOperatorResult>> postDofollow(long userId, String type, String targetIds) {
        // Only userId and targetIds reach the request. targetIds is one String sent as given, so
        // any list format is set by the caller.
        return onBodeServer().buildService().postDofollow(userId,targetIds)
                .compose(RxSchedulers.<Result<DynamicOperatorResult>>ioMain());
    }

    @Override
    public Observable<Result<FollowCircle>> getCircleByTypeN(long userId, int type, int size, String keyword) {
        // keyword and size are forwarded unchanged, so an empty keyword is sent as an empty
        // string.
        return onBodeServer().buildService().getCircleByTypeN(userId,type,size,keyword)
                .compose(RxSchedulers.<Result<FollowCircle>>ioMain());
    }
}
