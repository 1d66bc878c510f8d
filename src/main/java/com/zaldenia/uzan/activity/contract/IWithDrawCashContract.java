/*
 * Looks up a pay account by channel, binds one, and applies to withdraw money. The model returns a
 * typed PayAccountData for the lookup and a raw Result for binding and withdrawal. The presenter's
 * three void methods take the same arguments. IBindAccountView extends the withdrawal view, so a
 * binding view also receives the lookup and withdrawal callbacks.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.PayAccountData;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IWithDrawCashContract {
    interface IWithDrawCashView extends IContract.IView{
        void didGetPayAccountByChannel(PayAccountData data);
        /**
         * Takes only the amount as a double, not the Result that withdrawMoneyApply emits.
         */
        void didWithdrawMoneyApply(double amount);
    }

    interface IBindAccountView extends IWithDrawCashView{
        void didBindChannelPayAccount(boolean success);
    }
    interface IWithDrawCashModel extends IContract.IModel{
        Observable<Result<PayAccountData>> getPayAccountByChannel(String channel);
        Observable<Result> bindChannelPayAccount(String channel,String account,String channelAccountType,String extraInfo);
        /**
         * walletType is a boxed Integer, so the type admits null. amount and canMoney are doubles,
         * so decimal sums are held as the nearest binary value.
         */
        Observable<Result> withdrawMoneyApply(Integer walletType,double amount,double canMoney,String payPassword);
    }

    interface IWithDrawCashPresenter extends IContract.IPresenter{
        void doGetPayAccountByChannel(String channel);
        void doBindChannelPayAccount(String channel,String account,String channelAccountType,String extraInfo);
        void doWithdrawMoneyApply(Integer walletType,double amount,double canMoney,String payPassword);
    }
}
