/*
 * Drives a fragment screen that lists the user's marks and removes one of them. Each request
 * method gets an observable from ComplainFragModel and subscribes a BaseObserver to it. onModel
 * builds that model from the view's activity, the inherited service and this presenter. Each
 * subscription goes to addDisposable as soon as it starts. Results return to the view through
 * getBodeUI, and errors are shown as a toast of the observer's message.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IComplainContract;
import com.zaldenia.uzan.activity.model.ComplainFragModel;
import com.zaldenia.uzan.bean.MarkBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class ComplainFragmentPresenter extends FgPresenter<IUZService, ComplainFragModel, IComplainContract.IComplainFragmentView>
        implements IComplainContract.IComplainFragmentPresenter {


    public ComplainFragmentPresenter(IComplainContract.IComplainFragmentView iComplainFragmentView, IRetrofitService<IUZService> bodeServer) {
        super(iComplainFragmentView, bodeServer);
    }

    @Override
    protected ComplainFragModel onModel() {
        // bodeServer here is the field inherited from FgPresenter, which the constructor passes on
        // through super.
        return new ComplainFragModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void doListMyMarkUser(int pageNum, int pageSize, int total, int markType) {

        // The four arguments pass straight to the model, and no paging math happens here.
        getBodeModel().listMyMarkData(pageNum, pageSize, total, markType)
                .subscribe(new BaseObserver<Result<MarkBean>>(getBodeUI().curContext(), false) {

                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<MarkBean> model) {
                        // Null data ends the reply before the status is read. A 200 reply without
                        // data leaves the view unchanged, and a non-200 reply with data is dropped
                        // without a toast.
                        if (model.getData() == null) return;
                        if (model.getStatusCode() == 200) {
                            getBodeUI().doUpdateData(model);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });

    }

    @Override
    public void doDeleteMark(String id) {


        getBodeModel().deleteMark(id)
                .subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {

                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result model) {
                        // There is no null-data check here. The view always learns the outcome
                        // through didDeleteMark: true with a fixed toast for 200, false with the
                        // server's message otherwise. For example, a 404 reply gives
                        // didDeleteMark(false) and a toast of its message.
                        if (model.getStatusCode() == 200) {
                            getBodeUI().didDeleteMark(true);
                            ToastUtil.showToast(getBodeUI().curContext(), "解除屏蔽成功");

                        } else {
                            getBodeUI().didDeleteMark(false);
                            ToastUtil.showToast(getBodeUI().curContext(), model.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });

    }
}
