/*
 * Provides the periphery star model. It pages the star list of a circle and sends follow requests,
 * each forwarded to IUZService from onBodeServer() with RxSchedulers.ioMain() applied. The star
 * list reads only part of the shared CircleDynamicParameter, and a follow posts just targetId and
 * type.
 */
package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.fragment.contract.ICommunityPeripheryStarContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * <p>Package: com.zaldenia.uzan.fragment.model</p>
 * <p>Class: CommunityPeripheryStarModel.java</p>
 */

public class CommunityPeripheryStarModel extends Model<IUZService, ICommunityPeripheryStarContract.ICommunityPeripheryStarPresenter>
        implements ICommunityPeripheryStarContract.ICommunityPeripheryStarModel {


    public CommunityPeripheryStarModel(Activity activity, IRetrofitService<IUZService> eldazoService, ICommunityPeripheryStarContract.ICommunityPeripheryStarPresenter presenter) {
        super(activity, eldazoService, presenter);
    }

    /**
     * Reads only currentPage, pageSize and circleId from the parameter. Sort, column, user and
     * time fields are ignored here.
     */
    @Override
    public Observable<Result<CommonListBean<StarInfo>>> getCommunityPeripheryStarData(CircleDynamicParameter parameter) {
        return onBodeServer().buildService().getCircleStarList(parameter.getCurrentPage(), parameter.getPageSize(), parameter.getCircleId())
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The service is given targetId and type, in that order.
     */
    @Override
    public Observable<Result<DynamicOperatorResult>> doFollow(long targetId, String uuid, String type) {
        // Posts through postDofollow with the long targetId and the String type. The response is
        // typed as DynamicOperatorResult.
        return onBodeServer().buildService().postDofollow(targetId, type)
                .compose(RxSchedulers.ioMain());
    }
}
