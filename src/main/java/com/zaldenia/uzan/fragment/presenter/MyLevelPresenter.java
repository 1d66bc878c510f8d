/*
 * Fetches the current user's level information through MyLevelModel and forwards the whole
 * response to the view. A status of 200 calls update with the full Result, any other status shows
 * the server message as a toast, and a request error does the same. The subscription's Disposable
 * is registered through addDisposable.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.MyLevelData;
import com.zaldenia.uzan.fragment.contract.IMyLevelContract;
import com.zaldenia.uzan.fragment.model.MyLevelModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class MyLevelPresenter extends FgPresenter<IUZService, MyLevelModel, IMyLevelContract.IMyLevelView> implements IMyLevelContract.IMyLevelPresenter {
    public MyLevelPresenter(IMyLevelContract.IMyLevelView view, IRetrofitService<IUZService> bodeServer) {
        super(view, bodeServer);
    }

    @Override
    protected MyLevelModel onModel() {
        // The model is built from the view's activity, the shared service wrapper and this
        // presenter.
        return new MyLevelModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getMyLevelInfo() {
        getBodeModel().getMyLevelInfo()
                .subscribe(new BaseObserver<Result<MyLevelData>>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<MyLevelData> result) {
                        // A null result is dropped before the status check, so the view gets no
                        // update and no toast for it.
                        if (result == null)
                            return;
                        if (result.getStatusCode() == 200) {
                            // The whole Result, not just its data, goes to the view, so the view
                            // reads both the status fields and the MyLevelData itself.
                            getBodeUI().update(result);
                        } else {
                            ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showToast(getBodeUI().curContext(), message);
                    }
                });
    }
}
