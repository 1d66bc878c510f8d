/*
 * Loads the rights-and-duties details for a given type and passes them to the view. onModel builds
 * a RightDustyModel from the view's activity, the Retrofit service and this presenter.
 * getRightDustyInfo subscribes to the model's request and registers the subscription through
 * addDisposable from the Presenter base.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IRightDustyContract;
import com.zaldenia.uzan.activity.model.RightDustyModel;
import com.zaldenia.uzan.bean.RightDustyBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

/**
 * 右侧情况
 */
public class RightDustyPresenter extends Presenter<IUZService, RightDustyModel, IRightDustyContract.IRightDustyView> implements IRightDustyContract.IRightDustyPresenter {

    public RightDustyPresenter(IRightDustyContract.IRightDustyView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected RightDustyModel onModel() {
        return new RightDustyModel(getBodeUI().curActivity(), bodeServer, this);
    }

    /**
     * 获取右侧动态详情
     */
    @Override
    public void getRightDustyInfo(String type) {
        // Fetches the rights and duties for type and hands them to the view only on status 200.
        getBodeModel().getRightDustyInfo(type).subscribe(new BaseObserver<Result<RightDustyBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<RightDustyBean> bodeResult) {
                // Any other status shows the server's message, and the view's update method is not
                // called.
                if (bodeResult.getStatusCode() == 200) {
                    getBodeUI().updateRihtDustyData(bodeResult.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), bodeResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // Failures reported by BaseObserver come here as text and are only shown as a
                // toast, so the view keeps whatever data it had.
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
