/*
 * Handles wallet requests: a withdrawal application, its record list, wallet info and a real-name
 * check. Each is one IUZService call through onBodeServer().buildService(), composed with
 * RxSchedulers.ioMain(). Nothing is stored between calls, so the presenter has to supply every
 * amount and paging value each time.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IMyWalletConstract;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.bean.WalletData;
import com.zaldenia.uzan.bean.WalletRecordData;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class MyWalletModel extends Model<IUZService,IMyWalletConstract.IMyWalletPresenter>
        implements IMyWalletConstract.IMyWalletModel {
    public MyWalletModel(Activity activity, IRetrofitService<IUZService> mRetrofitService, IMyWalletConstract.IMyWalletPresenter presenter) {
        super(activity, mRetrofitService, presenter);
    }

    /**
     * amount and canMoney are sent as doubles exactly as given. No rounding or range check is done
     * here, so the caller must pass amounts in the form the request expects.
     */
    @Override
    public Observable<Result> myApply(int type,double amount, double canMoney, String accountNickname, String account) {
        return onBodeServer().buildService().myApply(type,amount,canMoney,accountNickname,account)
                .compose(RxSchedulers.<Result>ioMain());
    }

    @Override
    public Observable<Result<WalletRecordData>> myApplyRecordList(int currentPage, int pageSize, int total) {
        // currentPage, pageSize and total are forwarded unchanged.
        return onBodeServer().buildService().myApplyRecordList(currentPage,pageSize,total)
                .compose(RxSchedulers.<Result<WalletRecordData>>ioMain());
    }

    @Override
    public Observable<Result<WalletData>> getWalletInfo() {
        return onBodeServer().buildService().getWalletInfo()
                .compose(RxSchedulers.<Result<WalletData>>ioMain());
    }

    @Override
    public Observable<Result<RealNameResultBean>> isRealName(long userId) {
        return onBodeServer().buildService().isRealName(userId)
                .compose(RxSchedulers.<Result<RealNameResultBean>>ioMain());
    }
}
