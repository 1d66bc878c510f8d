/*
 * Connects the withdraw-cash view to its model. Each do-method subscribes to an observable from
 * the model, registers the subscription through addDisposable so the presenter can release it, and
 * reports the outcome back to the view. The model is built in onModel from the current activity,
 * the retrofit service and this presenter. Errors reaching onError are shown as a toast with the
 * observer's message, while server replies are judged by status code 200 and by their data field.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.BindPayAccountActivity;
import com.zaldenia.uzan.activity.contract.IWithDrawCashContract;
import com.zaldenia.uzan.activity.model.WithDrawCashModel;
import com.zaldenia.uzan.bean.PayAccountData;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class WIthDrawCashPresenter extends Presenter<IUZService, WithDrawCashModel, IWithDrawCashContract.IWithDrawCashView> implements IWithDrawCashContract.IWithDrawCashPresenter {

    public WIthDrawCashPresenter(IWithDrawCashContract.IWithDrawCashView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected WithDrawCashModel onModel() {
        // The model gets this presenter as well as the service, so it is created per presenter and
        // is tied to the activity current at creation time.
        return new WithDrawCashModel(getBodeUI().curActivity(),bodeServer,this);
    }

    @Override
    public void doGetPayAccountByChannel(String channel) {

        getBodeModel().getPayAccountByChannel(channel).subscribe(new BaseObserver<Result<PayAccountData>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<PayAccountData> result) {
                // A null data field ends handling before the status is even checked, so a reply
                // without data is ignored whatever its code; only status 200 with data reaches the
                // view.
                if (result.getData() == null) return;
                if (result.getStatusCode() == 200) {
                    getBodeUI().didGetPayAccountByChannel(result.getData());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void doBindChannelPayAccount(String payChannel, String userChannelAccount, String channelAccountType,String extraInfo) {
        getBodeModel().bindChannelPayAccount(payChannel,userChannelAccount,channelAccountType,extraInfo).subscribe(new BaseObserver<Result>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                // Every branch casts the view to BindPayAccountActivity, so this presenter must be
                // given that activity as its view. The flag is true only for status 200 with
                // non-null data; any other reply reports false instead of showing a toast.
                if(result.getStatusCode()==200){
                    if(result.getData()==null){
                        ((BindPayAccountActivity)getBodeUI()).didBindChannelPayAccount(false);
                    }else {
                        ((BindPayAccountActivity)getBodeUI()).didBindChannelPayAccount(true);
                    }
                }else {
                    ((BindPayAccountActivity)getBodeUI()).didBindChannelPayAccount(false);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void doWithdrawMoneyApply(Integer walletType, double amount, double canMoney, String payPassword) {
        getBodeModel().withdrawMoneyApply(walletType,amount,canMoney,payPassword).subscribe(new BaseObserver<Result>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if(result.getStatusCode()==200){
                    // Boolean.TRUE.equals yields false for null or non-Boolean data, so a 200
                    // reply whose data is false or missing does nothing: no callback and no toast.
                    boolean suc = Boolean.TRUE.equals(result.getData());
                    if (suc){
                        // The view receives the requested amount, not canMoney.
                        getBodeUI().didWithdrawMoneyApply(amount);
                    }
                }else {
                    // Only non-200 replies show the server's own message; 200 replies never toast
                    // here.
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
