/*
 * Wraps the withdrawal screen's three server calls: reading the pay account bound to a channel,
 * binding a channel account, and applying for a withdrawal. Each one goes through
 * onBodeServer().buildService() and RxSchedulers.ioMain(), with its arguments passed on as
 * received.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IWithDrawCashContract;
import com.zaldenia.uzan.bean.PayAccountData;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class WithDrawCashModel extends Model<IUZService, IWithDrawCashContract.IWithDrawCashPresenter> implements IWithDrawCashContract.IWithDrawCashModel {
    /**
     * The presenter is typed as the contract interface, so any implementation of it can back this
     * model.
     */
    public WithDrawCashModel(Activity context, IRetrofitService<IUZService> bodeServer, IWithDrawCashContract.IWithDrawCashPresenter bodePresenter) {
        super(context, bodeServer, bodePresenter);
    }

    @Override
    public Observable<Result<PayAccountData>> getPayAccountByChannel(String channelType) {
        // The interface method's name differs from the endpoint it calls,
        // getBindChannelPayAccount. channelType is its only argument, so each call reads one
        // channel.
        return onBodeServer().buildService().getBindChannelPayAccount(channelType).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> bindChannelPayAccount(String payChannel , String userChannelAccount , String channelAccountType, String extraInfo) {
        // channelAccountType and extraInfo are forwarded exactly as given, with no trimming or checks.
        return onBodeServer().buildService().bindChannelPayAccount(payChannel , userChannelAccount , channelAccountType, extraInfo).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> withdrawMoneyApply(Integer walletType, double amount, double canMoney, String payPassword) {
        // walletType is a boxed Integer, so null can reach the service. amount and canMoney are doubles
        // passed without rounding.
        return onBodeServer().buildService().withdrawMoneyApply(walletType,amount,canMoney,payPassword).compose(RxSchedulers.ioMain());
    }
}
