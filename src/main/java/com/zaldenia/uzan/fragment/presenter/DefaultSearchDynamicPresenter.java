/*
 * Runs a keyword search for circle posts and hands each page of results to the search view.
 * onModel builds a SearchDynamicModel from the view's current activity, the shared Retrofit
 * service and this presenter. getSearchData then subscribes a BaseObserver to the model's request
 * and passes the subscription to addDisposable. A reply with status 200 reaches
 * setDefaultSearchUser, while any other status or a transport error is shown as a toast with the
 * server or error message.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.fragment.contract.ISearchDynamicContract;
import com.zaldenia.uzan.fragment.model.SearchDynamicModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class DefaultSearchDynamicPresenter extends FgPresenter<IUZService, SearchDynamicModel, ISearchDynamicContract.ISearchDynamicView> implements ISearchDynamicContract.ISearchDynamicPresenter {


    public DefaultSearchDynamicPresenter(ISearchDynamicContract.ISearchDynamicView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected SearchDynamicModel onModel() {
        // getBodeUI() is dereferenced here, so a view must be attached by the time the model is
        // first built.
        return new SearchDynamicModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getSearchData(String key, int type, long circleId, int page, int size) {
        // key, type, circleId, page and size reach the model unchanged; unlike
        // DefaultSearchUserPresenter, an empty key is not checked here.
        getBodeModel().getSearchData(key, type, circleId, page, size).subscribe(new BaseObserver<Result<CommonListBean<CircleInfo>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CommonListBean<CircleInfo>> data) {
                // Only status 200 counts as success; for example, a 500 reply never reaches the
                // view and shows data.getMessage() instead.
                if (data.getStatusCode() == 200) {
                    getBodeUI().setDefaultSearchUser(data.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                }
            }

            // Transport errors are shown as a toast; the view receives no update.
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void requestDynamicFun(DynamicOperatorParameter parameter, int postion) {

    }
}
