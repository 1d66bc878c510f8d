/*
 * Feeds the default search screen with hot search entries and the stored search history for one
 * circle, and clears that history on request. Each public method asks SearchDefaultHotModel for a
 * stream, registers the subscription with addDisposable, and routes the result to the matching
 * view setter. Hot entries arrive wrapped in a Result and are checked for status 200. History
 * arrives as a plain list of strings and is passed on with no status check.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.SearchHotResult;
import com.zaldenia.uzan.fragment.contract.IDefaultSearchHotConstract;
import com.zaldenia.uzan.fragment.model.SearchDefaultHotModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class DefaultSearchHotPresenter extends FgPresenter<IUZService, SearchDefaultHotModel, IDefaultSearchHotConstract.IDefaultSearchView> implements IDefaultSearchHotConstract.IDefaultSearchPresenter {


    public DefaultSearchHotPresenter(IDefaultSearchHotConstract.IDefaultSearchView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected SearchDefaultHotModel onModel() {
        // The model is built from the view's current activity, the shared service and this
        // presenter, so the view must be attached first.
        return new SearchDefaultHotModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getDefaultSearchHot(int type, long circleId) {
        // type and circleId select which hot list the model fetches; the reply is a Result holding
        // a List of SearchHotResult.
        getBodeModel().getDefaultSearchData(type, circleId).subscribe(new BaseObserver<Result<List<SearchHotResult>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<List<SearchHotResult>> data) {
                // Any status other than 200 shows the server message as a toast, and
                // setDefaultSearchHot is not called.
                if (data.getStatusCode() == 200) {
                    getBodeUI().setDefaultSearchHot(data.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getSearchHistory(long circleId) {
        // The history stream emits a List<String> directly, with no Result wrapper, so onSuccess
        // has no status code to test and passes every emitted list, even an empty one, to
        // setSearchHistory.
        getBodeModel().getSearchHistory(circleId).subscribe(new BaseObserver<List<String>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<String> data) {
                getBodeUI().setSearchHistory(data);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void clearSearchHistory(long circleId) {
        // The Boolean outcome of the clear reaches onSuccess, but no view method is called with
        // it.
        getBodeModel().clearSearchHistory(circleId).subscribe(new BaseObserver<Boolean>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Boolean data) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
