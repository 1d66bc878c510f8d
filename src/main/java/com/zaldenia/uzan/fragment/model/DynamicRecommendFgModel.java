/*
 * Supplies the recommend feed presenter with its network calls: the recommended dynamic list, like
 * and favorite operations, banner images, posting comments, the followed circles and users offered
 * while commenting, and adverts. Every method gets the service from onBodeServer().buildService(),
 * calls one endpoint and applies the RxSchedulers.ioMain() transformer before returning the
 * Observable. The class keeps no state; the constructor hands everything to Model.
 */
package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.DynamicList;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.fragment.contract.IDynamicRecommendFgContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Des:首页--推荐Model层
 */
public class DynamicRecommendFgModel extends Model<IUZService, IDynamicRecommendFgContract.IDynamicRecommendFgPresenter> implements IDynamicRecommendFgContract.IDynamicRecommendFgModel {
    public DynamicRecommendFgModel(Activity context, IRetrofitService<IUZService> mRetrofitService, IDynamicRecommendFgContract.IDynamicRecommendFgPresenter presenter) {
        super(context, mRetrofitService, presenter);
    }

    /**
     * 获取推荐列表数据
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    @Override
    public Observable<Result<DynamicList>> onRecData(int pageNum, int pageSize) {
        // pageNum and pageSize are not checked here, so a zero or negative page reaches the
        // service unchanged.
        return onBodeServer().buildService()
                .requestDynamicRecommendList(pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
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
        // The parameter is unpacked into five arguments in a fixed order: record identifier,
        // energy flag, operator type, context type, target user id. The service signature must
        // keep that order. A null parameter throws NullPointerException at the first getter,
        // before any request exists.
        return onBodeServer().buildService()
                .requestDynamicOperator(parameter.getRecodIdentifier(), parameter.isExpendEnergy(), parameter.getOperatorType(), parameter.getContextType(), parameter.getTargetUserId())
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取轮播图数据
     *
     * @param type
     * @return
     */
    @Override
    public Observable<ArrayList<BannerBean>> getBannerImages(int type) {
        // Only this method unwraps Result; every other method here hands the whole Result to the
        // presenter.
        return onBodeServer().buildService()
                .requestBannerImages(type)
                .compose(RxSchedulers.ioMain())
                .map(arrayListResult -> {
                    // RxJava 2 forbids map from returning null, so a Result without data becomes
                    // an empty list. For example, a response whose data is null reaches the
                    // subscriber as an empty ArrayList, not as a NullPointerException error.
                    if (arrayListResult.getData() != null) {
                        return arrayListResult.getData();
                    } else {
                        return new ArrayList<BannerBean>();
                    }
                });
    }

    /**
     * 动态评论
     *
     * @param sourceUserId
     * @param sourceUserName
     * @param userId
     */
    @Override
    public Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        // The eleven comment arguments are positional. Swapping two Strings such as content and
        // sourceContent would still compile, so keep this order in step with the service.
        return onBodeServer().buildService().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId).compose(RxSchedulers.ioMain());
    }

    /**
     * 评论中获取-关注用户群
     *
     * @param userId
     */
    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageNum, int pageSize) {
        // Takes the same argument shape as postGetFollowUser below; the two differ only in
        // endpoint and result type.
        return onBodeServer().buildService().postGetFollowCircle(userId, pageNum, pageSize).compose(RxSchedulers.ioMain());
    }

    /**
     * 评论中获取-关注用户
     *
     * @param userId
     */
    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageNum, int pageSize) {
        return onBodeServer().buildService().postGetFollowUser(userId, pageNum, pageSize).compose(RxSchedulers.ioMain());
    }

    /**
     * 获取广告
     *
     * @param currentPage
     * @param pageSize
     * @param total
     * @param area        广告位置
     * @param circleId
     */
    @Override
    public Observable<Result<List<BannerBean>>> getAdvert(int currentPage, int pageSize, int total, String area,long  circleId) {
        // Advert arguments are forwarded as given.
        return onBodeServer().buildService().getAdvert(currentPage, pageSize, total, area,circleId).compose(RxSchedulers.ioMain());
    }

}
