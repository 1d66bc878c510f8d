/*
 * Requests a page of notices for a circle through the model and delivers the unwrapped list to the
 * view. The model is built by onModel from the view's activity, the service and this presenter,
 * and the subscription goes to addDisposable. Status 200 updates the view, any other code toasts
 * the server message, and a request failure toasts the error text.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IFlipperListContract;
import com.zaldenia.uzan.activity.model.FlipperListModel;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.NoticeInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

/**
 * Fetches one page of a circle's notices, and hands the list to the view.
 */
public class FlipperListPresenter extends Presenter<IUZService, FlipperListModel, IFlipperListContract.IFlipperListView> implements IFlipperListContract.IFlipperListPresenter{
    public FlipperListPresenter(IFlipperListContract.IFlipperListView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }
    @Override
    protected FlipperListModel onModel() {
        return new FlipperListModel(getBodeUI().curActivity(),bodeServer,this);
    }

    @Override
    public void getFlipperInfoList(int currentPage, int pageSize, long circleId) {
        // Page number, page size and circle id are passed through unchanged. This presenter keeps
        // no paging state, so the caller must track which page it asked for.
        getBodeModel().getFlipperInfoList(currentPage, pageSize,circleId).subscribe(new BaseObserver<Result<CommonListBean<NoticeInfo>>>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<CommonListBean<NoticeInfo>> data) {
                        if (data.getStatusCode() == 200) {
                            // Only the list leaves the CommonListBean; none of its other fields
                            // reach the view.
                            getBodeUI().updateFlipperList(data.getData().getList());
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
