/*
 * Presenter for a search screen of dynamics: it checks the query, asks SearchDynamicModel for a
 * page of CircleInfo results or for an operation on one dynamic, and routes each reply back to the
 * view. Both requests subscribe with a BaseObserver whose subscription is handed to addDisposable.
 * A status code of 200 passes the data to the view, while any other code or an error shows a toast
 * with the message.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.fragment.contract.ISearchDynamicContract;
import com.zaldenia.uzan.fragment.model.SearchDynamicModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class SearchDynamicPresenter extends FgPresenter<IUZService, SearchDynamicModel, ISearchDynamicContract.ISearchDynamicView>
        implements ISearchDynamicContract.ISearchDynamicPresenter {

    public SearchDynamicPresenter(ISearchDynamicContract.ISearchDynamicView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected SearchDynamicModel onModel() {
        // Builds the model from the view's current activity, the shared service and this
        // presenter.
        return new SearchDynamicModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getSearchData(String searchStr, int type, long circleId, int page, int pageSize) {
        // An empty query stops here with a toast, so no request is sent and the view is left
        // unchanged.
        if (StringUtil.isEmpty(searchStr)) {
            ToastUtil.showToast(getBodeUI().curContext(), "查找的内容不能为空");
            return;
        }
        // circleId, page and pageSize are passed to the model as given, with no range check here.
        getBodeModel().getSearchData(searchStr, type, circleId, page, pageSize).subscribe(new BaseObserver<Result<CommonListBean<CircleInfo>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CommonListBean<CircleInfo>> baseBean) {
                // Only status 200 reaches the view; a reply with any other code, for example 404,
                // shows its server message instead.
                if (baseBean.getStatusCode() == 200) {
                    getBodeUI().setDefaultSearchUser(baseBean.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), baseBean.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void requestDynamicFun(DynamicOperatorParameter parameter, int position) {
        // The list position is not sent to the server; the observer keeps it and hands it back
        // with the result to updateOperatorResult.
        getBodeModel().requestDynamicFun(parameter).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> bean) {
                if (bean.getStatusCode() == 200) {
                    getBodeUI().updateOperatorResult(bean.getData(), position);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), bean.getMessage());
                }

            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
