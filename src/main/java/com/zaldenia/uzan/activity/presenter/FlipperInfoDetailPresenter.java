/*
 * Fetches the detail of one notice by id and hands it to the view, or shows a toast. onModel
 * builds the model from the view's activity, the shared service and this presenter.
 * getFlipperDetail subscribes to the model's request and passes the subscription to addDisposable.
 * Only a status code of 200 sends the NoticeInfo to setFlipperDetail. Any other code toasts the
 * server's message, and a request error toasts the error text.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IFlipperInfoDetailContract;
import com.zaldenia.uzan.activity.model.FlipperInfoDetailModel;
import com.zaldenia.uzan.bean.NoticeInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class FlipperInfoDetailPresenter extends Presenter<IUZService, FlipperInfoDetailModel, IFlipperInfoDetailContract.IFlipperInfoDetailView> implements IFlipperInfoDetailContract.IFlipperInfoDetailPresenter {

    public FlipperInfoDetailPresenter(IFlipperInfoDetailContract.IFlipperInfoDetailView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected FlipperInfoDetailModel onModel() {
        return new FlipperInfoDetailModel(getBodeUI().curActivity(),bodeServer,this);
    }

    //新闻资讯详情
    @Override
    public void getFlipperDetail(long id) {
        getBodeModel().getFlipperDetail(id).subscribe(new BaseObserver<Result<NoticeInfo>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(Result<NoticeInfo> data) {
                if (data.getStatusCode() == 200) {
                    // The data is passed on without a null check, so setFlipperDetail may receive
                    // null when a 200 body carries none.
                    getBodeUI().setFlipperDetail(data.getData());
                } else
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
            }
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

}
