/*
 * Points-screen requests: read the points summary, page through exchange and trade records, and
 * send a trade. Each is a direct call on the service from onBodeServer().buildService(), composed
 * with RxSchedulers.ioMain(). The model keeps no fields, so page and total are held by the caller
 * and passed in on every call.
 */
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
        return onBodeServer().buildService().getIntegralInfo().compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<IntegralExchangeData>> getIntegralListInfo(int page,int pageSize,int total,String state) {
        // total is sent along with page and pageSize, so the caller supplies the count it already
        // holds. state is a String forwarded as is.
        return onBodeServer().buildService().getIntegralListInfo(page,pageSize,total ,state).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> getIntegralRouletext() {
        // Returns the raw Result with no typed payload, the same as getIntegralTradeinfo.
        return onBodeServer().buildService().getIntegralRouletext().compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> getIntegralTrade(String integral) {
        // integral is a String here, so any number formatting happens before this call.
        return onBodeServer().buildService().getIntegralTrade(integral).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> getIntegralTradeinfo() {
        return onBodeServer().buildService().getIntegralTradeinfo().compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<IntegralRecordData>> getIntegralTradelist(int page, int pageSize,int total) {
        // Same page, pageSize and total triple as getIntegralListInfo, but without the state
        // argument.
        return onBodeServer().buildService().getIntegralTradelist(page,pageSize,total).compose(RxSchedulers.ioMain());
    }
}
