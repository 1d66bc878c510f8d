/*
 * Loads a page of stars for a circle and deletes single stars, reporting both results to the list
 * view. onModel creates a StarListModel from the view's current activity, bodeServer and this
 * presenter. Each method subscribes to the model's request and registers the subscription with
 * addDisposable. On a non-200 status code or an error, it shows the message as a toast.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IStarListContract;
import com.zaldenia.uzan.activity.model.StarListModel;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class StarListPresenter extends Presenter<IUZService, StarListModel, IStarListContract.IStarListView> implements IStarListContract.IStarListPresenter {

    public StarListPresenter(IStarListContract.IStarListView bodeUI, IRetrofitService<IUZService> retrofitService) {
        super(bodeUI, retrofitService);
    }

    @Override
    protected StarListModel onModel() {
        return new StarListModel(getBodeUI().curActivity(), bodeServer, this);
    }

    /**
     * 获取明星列表
     *
     * @param page
     * @param pageSize
     * @param circleId
     */
    @Override
    public void getStarInfoList(int page, int pageSize, long circleId) {
        // page, pageSize and circleId go to the model unchanged. On success, only getList() of the
        // CommonListBean wrapper reaches the view.
        getBodeModel().getStarInfoList(page, pageSize, circleId).subscribe(new BaseObserver<Result<CommonListBean<StarInfo>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CommonListBean<StarInfo>> response) {
                if (response.getStatusCode() == 200) {
                    getBodeUI().updateStarList(response.getData().getList());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    /**
     * 删除明星
     *
     * @param starInfo
     * @param position
     */
    @Override
    public void deleteStarInfo(StarInfo starInfo, int position) {
        // position is not sent to the server. The observer captures it and hands it back unchanged
        // to deleteSuccess on status 200, so the view can match the result to the row it passed
        // in. It is not range-checked here.
        getBodeModel().deleteStarInfo(starInfo).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result response) {
                if (response.getStatusCode() == 200) {
                    getBodeUI().deleteSuccess(position);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
