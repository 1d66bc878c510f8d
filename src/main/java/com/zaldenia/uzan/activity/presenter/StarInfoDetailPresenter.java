/*
 * Fetches one star's detail record by id and hands it to the view. onModel builds a
 * StarInfoDetailModel from the view's current activity, the inherited bodeServer and this
 * presenter. getStarDetail subscribes to the model's request and registers the subscription
 * through addDisposable. On a 200 status code it passes the data to setStarDetail; any other
 * status code, or an error message, is shown as a toast in the view's context.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IStarInfoDetailContract;
import com.zaldenia.uzan.activity.model.StarInfoDetailModel;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class StarInfoDetailPresenter extends Presenter<IUZService, StarInfoDetailModel, IStarInfoDetailContract.IStarInfoDetailView> implements IStarInfoDetailContract.IStarInfoDetailPresenter {

    public StarInfoDetailPresenter(IStarInfoDetailContract.IStarInfoDetailView bodeUI, IRetrofitService<IUZService> retrofitService) {
        super(bodeUI, retrofitService);
    }

    @Override
    protected StarInfoDetailModel onModel() {
        return new StarInfoDetailModel(getBodeUI().curActivity(), bodeServer, this);
    }

    /**
     * 获取明星详情
     */
    @Override
    public void getStarDetail(String id) {
        getBodeModel().getStarDetail(id).subscribe(new BaseObserver<Result<StarInfo>>(getBodeUI().curContext()
                , false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<StarInfo> response) {
                // Only status code 200 counts as success. A response with any other code still
                // arrives in onSuccess, so its message is toasted instead of updating the view.
                if (response.getStatusCode() == 200) {
                    getBodeUI().setStarDetail(response.getData());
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
