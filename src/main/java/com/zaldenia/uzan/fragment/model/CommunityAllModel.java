/*
 * Implements the community-wide model, which loads circle post lists, circle center details and
 * adverts, and runs operations, follow lookups and comments. Each method forwards to IUZService
 * from onBodeServer() with RxSchedulers.ioMain() applied. Only requestCircleCenterInfo unwraps its
 * Result before returning. getCommunityAllData uses the same nine-field mapping as
 * CommunityPeripheryModel, and the operation, follow and comment calls match BrowseContentModel.
 */
package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.fragment.contract.ICommunityAllContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * <p>Package: com.zaldenia.uzan.fragment.model</p>
 * <p>Class: CommunityAllModel.java</p>
 */

public class CommunityAllModel extends Model<IUZService, ICommunityAllContract.ICommunityAllPresenter>
        implements ICommunityAllContract.ICommunityAllModel {

    public CommunityAllModel(Activity activity, IRetrofitService<IUZService> eldazoService, ICommunityAllContract.ICommunityAllPresenter presenter) {
        super(activity, eldazoService, presenter);
    }

    /**
     * Unpacks nine fields in this order: currentPage, pageSize, enSortType, sortType, circleId,
     * columnType, columnId, userId, starTime. enSortType comes before sortType, and the two must
     * not be swapped.
     */
    @Override
    public Observable<Result<CircleCenterInfo>> getCommunityAllData(CircleDynamicParameter parameter) {
        return onBodeServer().buildService().getCircleDynamicList(parameter.getCurrentPage(), parameter.getPageSize(), parameter.getEnSortType(),
                        parameter.getSortType(), parameter.getCircleId(), parameter .getColumnType(), parameter.getColumnId(), parameter.getUserId(), parameter.getStarTime()).compose(RxSchedulers.ioMain());
    }

    /**
     * Same five-field unpacking as BrowseContentModel.requestDynamicFun.
     */
    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter) {
        return onBodeServer().buildService().requestDynamicOperator(parameter.getRecodIdentifier(), parameter.isExpendEnergy(), parameter.getOperatorType(), parameter.getContextType(), parameter.getTargetUserId())
                .compose(RxSchedulers.ioMain());
    }

    /**
     * userId, currentPage and pagesize are passed straight through.
     */
    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int currentPage, int pagesize) {
        return onBodeServer().buildService().postGetFollowCircle(userId, currentPage, pagesize)
                .compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int currentPage, int pagesize) {
        return onBodeServer().buildService().postGetFollowUser(userId, currentPage, pagesize)
                .compose(RxSchedulers.ioMain());
    }

    
    /**
     * Forwards all eleven comment arguments in the service's order.
     */
    @Override
    public Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        return onBodeServer().buildService().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Maps to Result::getData after ioMain, so subscribers get only the CircleCenterInfo and never
     * the Result status. Under RxJava 2, if getData returns null, map fails the stream with a
     * NullPointerException instead of emitting.
     */
    @Override
    public Observable<CircleCenterInfo> requestCircleCenterInfo(long circleId) {
        return onBodeServer()
                .buildService()
                .requestCircleCenterInfo(circleId)
                .compose(RxSchedulers.ioMain())
                .map(Result::getData);
    }

    /**
     * The five advert arguments keep their order: currentPage, pageSize, total, area, circleId.
     */
    @Override
    public Observable<Result<List<BannerBean>>> getAdvert(int currentPage, int pageSize, int total, String area, long circleId) {
        return onBodeServer().buildService().getAdvert(currentPage, pageSize, total, area, circleId)
                .compose(RxSchedulers.ioMain());
    }
}
