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
    /**
     * Model for the recommend tab. Every request builds its service through
     * onBodeServer().buildService() and applies RxSchedulers.ioMain() before the Observable goes
     * back to the presenter.
     */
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
        // pageNum and pageSize go to the server unchanged. Nothing here checks their range, so
        // zero or negative values reach the request as given.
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
        // parameter must not be null. Its getters run while the Observable is built, so a null
        // throws at once instead of arriving through onError.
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
        // The map comes after the ioMain transformer, so the null check runs downstream of that
        // scheduling, not inside the request itself.
        return onBodeServer().buildService()
                .requestBannerImages(type)
                .compose(RxSchedulers.ioMain())
                .map(arrayListResult -> {
                    // RxJava 2 turns a null returned from map into an error. A missing data field
                    // therefore becomes an empty list, and subscribers always get a list, possibly
                    // empty.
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
     * @param journalId
     * @param journalType
     * @param parentId
     */
    @Override
    public Observable<Result> postAddComment(String operationType, long operatorId, String operationMsg, long journalId, String journalType, long parentId, String commentContent, int isShowAtList, String commentSrc, String extra1, String extra2) {
        // All eleven arguments are passed by position. Several are Strings, so swapping two of
        // them still compiles but sends each value in the wrong field.
        return onBodeServer().buildService().postAddComment(operationType, operatorId, operationMsg, journalId, journalType, parentId, commentContent, isShowAtList, commentSrc, extra1, extra2).compose(RxSchedulers.ioMain());
    }

    /**
     * 评论中获取-关注用户群
     *
     * @param targetId
     */
    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long targetId, int pageNum, int pageSize) {
        return onBodeServer().buildService().postGetFollowCircle(targetId, pageNum, pageSize).compose(RxSchedulers.ioMain());
    }

    /**
     * 评论中获取-关注用户
     *
     * @param circleId
     */
    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long circleId, int pageNum, int pageSize) {
        return onBodeServer().buildService().postGetFollowUser(circleId, pageNum, pageSize).compose(RxSchedulers.ioMain());
    }

    /**
     * 获取广告
     *
     * @param cycleSize  广告标识：0、轮播图；1、底部广告；2、信息流
     * @param screenType 屏幕标识(设备标识):1为ios，2为安卓，3为web",
     * @param versionNo  版本号
     * @param platformNo 平台编号 ${web获取不到的，请从1开始}",
     * @param userId     用户ID
     */
    @Override
    public Observable<Result<List<BannerBean>>> getAdvert(int cycleSize, int screenType, int versionNo, String platformNo,long  userId) {
        // Advert arguments are forwarded as given. The codes listed above are not checked here.
        return onBodeServer().buildService().getAdvert(cycleSize, screenType, versionNo, platformNo,userId).compose(RxSchedulers.ioMain());
    }

}
