/*
 * Loads one StarInfo for a detail view through the header service's getStarDetail request, keyed
 * by a star id string. The result is returned as an Observable via RxSchedulers.ioMain(), and the
 * model holds no state.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IStarInfoDetailContract;
import com.zaldenia.uzan.activity.presenter.StarInfoDetailPresenter;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class StarInfoDetailModel extends Model<IUZService, IStarInfoDetailContract.IStarInfoDetailPresenter> implements IStarInfoDetailContract.IStarInfoDetailModel {
    public StarInfoDetailModel(Activity context, IRetrofitService<IUZService> bode, StarInfoDetailPresenter mPresenter) {
        super(context, bode, mPresenter);
    }

    @Override
    public Observable<Result<StarInfo>> getStarDetail(String starId) {
        // Unlike StarInfoModel.getStarInfo, which calls getStarInfo, this calls getStarDetail.
        // Both take the id as a String.
        return onBodeServer().buildHeaderService(null).getStarDetail(starId).compose(RxSchedulers.<Result<StarInfo>>ioMain());
    }
}
