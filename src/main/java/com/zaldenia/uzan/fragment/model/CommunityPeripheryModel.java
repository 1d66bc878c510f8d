/*
 * Loads the post list for the periphery community screen by unpacking a CircleDynamicParameter
 * into IUZService.getCircleDynamicList and applying RxSchedulers.ioMain(). The nine-field mapping
 * is the same as CommunityAllModel.getCommunityAllData, so the two should change together.
 */
package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.fragment.contract.ICommunityPeripheryContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * <p>Package: com.zaldenia.uzan.fragment.model</p>
 * <p>Class: CommunityPeripheryModel.java</p>
 */

public class CommunityPeripheryModel extends Model<IUZService, ICommunityPeripheryContract.ICommunityPeripheryPresenter>
        implements ICommunityPeripheryContract.ICommunityPeripheryModel {

    public CommunityPeripheryModel(Activity activity, IRetrofitService<IUZService> eldazoService, ICommunityPeripheryContract.ICommunityPeripheryPresenter presenter) {
        super(activity, eldazoService, presenter);
    }

    /**
     * Field order is currentPage, pageSize, enSortType, sortType, circleId, columnType, columnId,
     * userId, starTime. The call is positional, so a reorder would silently send values to the
     * wrong server fields.
     */
    @Override
    public Observable<Result<CircleCenterInfo>> getCommunityPeripheryData(CircleDynamicParameter parameter) {
        return onBodeServer().buildService().getCircleDynamicList(parameter.getCurrentPage(), parameter.getPageSize(), parameter.getEnSortType(),
                        parameter.getSortType(), parameter.getCircleId(), parameter .getColumnType(), parameter.getColumnId(), parameter.getUserId(), parameter.getStarTime()).compose(RxSchedulers.ioMain());
    }
}
