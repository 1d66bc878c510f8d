/*
 * Pages through the notices of a circle, returning a CommonListBean of NoticeInfo wrapped in
 * Result.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IFlipperListContract;
import com.zaldenia.uzan.activity.presenter.FlipperListPresenter;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.NoticeInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class FlipperListModel extends Model<IUZService,IFlipperListContract.IFlipperListPresenter> implements IFlipperListContract.IFlipperListModel {


    /**
     * Like the detail model, it takes only the concrete FlipperListPresenter rather than the
     * contract interface.
     */
    public FlipperListModel(Activity activity, IRetrofitService<IUZService> serviceIRetrofitService, FlipperListPresenter presenter) {
        super(activity, serviceIRetrofitService, presenter);
    }

    @Override
    public Observable<Result<CommonListBean<NoticeInfo>>> getFlipperInfoList(int page,int size,long circleId) {
        // Arguments keep their order, so page 2, size 10 and circleId 7 become
        // getFlipperListInfo(2, 10, 7). The service is built with buildHeaderService(null).
        return onBodeServer().buildHeaderService(null).getFlipperListInfo(page,size,circleId).compose(RxSchedulers.ioMain());
    }

}
