/*
 * Supplies the two network calls behind a star list: fetching one page of StarInfo entries for a
 * circle and deleting a single entry. Both get the service through
 * onBodeServer().buildHeaderService(null) and wrap the call with RxSchedulers.ioMain(). The
 * Observable is returned to the caller without being subscribed here.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IStarListContract;
import com.zaldenia.uzan.activity.presenter.StarListPresenter;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class StarListModel extends Model<IUZService, IStarListContract. IStarListPresenter> implements IStarListContract.IStarListModel {
    public StarListModel(Activity context, IRetrofitService<IUZService> bodeServer, StarListPresenter bodePresenter) {
        super(context, bodeServer, bodePresenter);
    }

    @Override
    public Observable<Result<CommonListBean<StarInfo>>> getStarInfoList(int pageIndex, int pageSize, long circleId) {
        // Arguments pass through in the same order. Nothing is range-checked, so zero or negative
        // page values reach the service unchanged.
        return onBodeServer().buildHeaderService(null).getStarListInfo(pageIndex, pageSize, circleId).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> deleteStarInfo(StarInfo starInfo) {
        // starInfo must not be null, since its id is read here. The third argument is always 0L
        // from this model.
        return onBodeServer().buildHeaderService(null).deleteStarAccount(starInfo.getId(), starInfo.getCircleId(), 0L).compose(RxSchedulers.ioMain());
    }
}
