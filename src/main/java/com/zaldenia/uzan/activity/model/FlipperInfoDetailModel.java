/*
 * Loads one notice's detail by its id and returns a Result of NoticeInfo, composed with
 * RxSchedulers.ioMain().
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IFlipperInfoDetailContract;
import com.zaldenia.uzan.activity.presenter.FlipperInfoDetailPresenter;
import com.zaldenia.uzan.bean.NoticeInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class FlipperInfoDetailModel extends Model<IUZService,IFlipperInfoDetailContract.IFlipperInfoDetailPresenter> implements IFlipperInfoDetailContract.IFlipperInfoDetailModel {


    /**
     * The constructor accepts only the concrete FlipperInfoDetailPresenter, not the contract
     * interface, so other presenter implementations cannot build this model.
     */
    public FlipperInfoDetailModel(Activity activity, IRetrofitService<IUZService> serviceIRetrofitService, FlipperInfoDetailPresenter presenter) {
        super(activity, serviceIRetrofitService, presenter);
    }

    @Override
    public Observable<Result<NoticeInfo>> getFlipperDetail(long flipperId) {
        // Uses buildHeaderService(null) rather than buildService(). flipperId is passed through as
        // a long.
        return onBodeServer().buildHeaderService(null).getFlipperDetailInfo(flipperId).compose(RxSchedulers.ioMain());
    }

}
