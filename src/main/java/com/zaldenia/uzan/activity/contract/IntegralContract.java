/*
 * Declares six points calls. The model returns typed Results for info, the exchange list and the
 * trade records, and raw Results for the other three. The presenter declares one void method for
 * each model call.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.IntegralData;
import com.zaldenia.uzan.bean.IntegralExchangeData;
import com.zaldenia.uzan.bean.IntegralRecordData;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface  IntegralContract {
    interface IIntegralView extends IContract.IView{
        /**
         * This is the view's only callback for all six presenter calls, and it takes both an
         * IntegralData and a raw Result.
         */
        void doUpdateData(IntegralData data,Result result);
    }

    interface IIntegralModel extends IContract.IModel{
        Observable<Result> getIntegralRouletext();
        Observable<Result> getIntegralTradeinfo();
        Observable< Result<IntegralData>> getIntegralInfo();
        Observable<Result> getIntegralTrade(String integral);
        Observable<Result<IntegralExchangeData>> getIntegralListInfo(int page, int pagesize, int total, String state);
        Observable<Result<IntegralRecordData>> getIntegralTradelist(int page, int pagesize, int total);
    }

    /**
     * Extends both IPresenter and IFgPresenter, so an implementation must satisfy both.
     */
    interface IIntegralPresenter extends IContract.IPresenter,IContract.IFgPresenter{
        void getIntegralRouletext();
        void getIntegralTrade(String integral);
        void getIntegralTradeinfo();
        void getIntegralInfo();
        void getIntegralListInfo(int page,int pagesize,int total,String state);
        void getIntegralTradelist(int page, int pagesize, int total);
    }
}
