package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IntegralContract;
import com.zaldenia.uzan.bean.IntegralData;
import com.zaldenia.uzan.bean.IntegralExchangeData;
import com.zaldenia.uzan.bean.IntegralRecordData;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class IntegralModel extends Model<IUZService,IntegralContract.IIntegralPresenter> implements IntegralContract.IIntegralModel {

    public IntegralModel(Activity activity, IRetrofitService<IUZService> serviceIRetrofitService, IntegralContract.IIntegralPresenter presenter) {
        super(activity, serviceIRetrofitService, presenter);
    }

    @Override
    public Observable<Result<IntegralData>> getIntegralInfo() {
        Observable<Result<IntegralData>> integralObservable = onBodeServer().buildService().getIntegralInfo().compose(RxSchedulers.ioMain());
        return integralObservable;
    }

    @Override
    public Observable<Result<IntegralExchangeData>> getIntegralListInfo(int page,int pageSize,int type,String token) {
        Observable<Result<IntegralExchangeData>> integralData = onBodeServer().buildService().getIntegralListInfo(page,pageSize,type ,token).compose(RxSchedulers.ioMain());
        return integralData;
    }

    @Override
    public Observable<Result> getIntegralRouletext() {
        Observable<Result> resultObservable = onBodeServer().buildService().getIntegralRouletext().compose(RxSchedulers.ioMain());
        return resultObservable;
    }

    @Override
    public Observable<Result> getIntegralTrade(String userAuthorization) {
        Observable<Result> resultObservable = onBodeServer().buildService().getIntegralTrade(userAuthorization).compose(RxSchedulers.ioMain());
        return resultObservable;
    }

    @Override
    public Observable<Result> getIntegralTradeinfo() {
        Observable<Result> resultObservable = onBodeServer().buildService().getIntegralTradeinfo().compose(RxSchedulers.ioMain());
        return resultObservable;
    }

    @Override
    public Observable<Result<IntegralRecordData>> getIntegralTradelist(int page, int pageSize,int type) {
        Observable<Result<IntegralRecordData>> resultObservable = onBodeServer().buildService().getIntegralTradelist(page,pageSize,type).compose(RxSchedulers.ioMain());
        return resultObservable;
    }
}
