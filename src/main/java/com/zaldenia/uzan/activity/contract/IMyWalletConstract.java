/*
 * Declares the view, presenter and model for a wallet screen. It covers loading wallet info,
 * paging application records, submitting an application with a type, amount, available amount,
 * account nickname and account, and checking real-name status for a user id. The presenter also
 * extends IFgPresenter. The model returns typed Results such as WalletData and WalletRecordData,
 * while doUpdateData takes a raw Result.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.bean.WalletData;
import com.zaldenia.uzan.bean.WalletRecordData;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IMyWalletConstract {
    interface IMyWalletView extends IContract.IView {
        void doUpdateData(Result result);

        /**
         * Unlike doUpdateData, isGoRealName keeps the type parameter and takes the same
         * Result<RealNameResultBean> that the model's isRealName emits.
         */
        void isGoRealName(Result<RealNameResultBean> data);
    }

    interface IMyWalletPresenter extends IContract.IPresenter, IContract.IFgPresenter {
        void getWalletInfo();

        void myApplyRecordList(int currentPage, int pageSize, int total);

        /**
         * applyAmount and canMoney are doubles, so a value such as 0.1 has no exact binary form.
         */
        void myApply(int applyType, double applyAmount, double canMoney,
                     String accountNickname, String account);

        void isRealName(long userId);
    }

    interface IMyWalletModel extends IContract.IModel {
        Observable<Result<WalletData>> getWalletInfo();

        Observable<Result<WalletRecordData>> myApplyRecordList(int currentPage, int pageSize, int total);

        Observable<Result> myApply(int applyType, double applyAmount, double canMoney,
                                   String accountNickname, String account);

        Observable<Result<RealNameResultBean>> isRealName(long userId);
    }
}
