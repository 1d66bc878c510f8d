/*
 * Declares the contract for a search landing screen showing hot searches and the search history,
 * each scoped by circleId. The presenter's getDefaultSearchHot maps onto the model's
 * getDefaultSearchData. The history calls return plain List<String> and Boolean Observables with
 * no Result wrapper, while the hot list is wrapped.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.SearchHotResult;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IDefaultSearchHotConstract {
    interface IDefaultSearchView extends IContract.IFgView{
        void setDefaultSearchHot(List<SearchHotResult> data);
        void setSearchHistory(List<String> searchHistory);
    }

    interface IDefaultSearchPresenter extends IContract.IFgPresenter {
        void getDefaultSearchHot(int type, long circleId);
        void getSearchHistory(long circleId);
        void clearSearchHistory(long circleId);
    }

    interface IDefaultSearchModel extends IContract.IModel {
        Observable<Result<List<SearchHotResult>>> getDefaultSearchData(int type, long circleId);
        Observable<List<String>> getSearchHistory(long circleId);
        Observable<Boolean> clearSearchHistory(long circleId);
    }
}
