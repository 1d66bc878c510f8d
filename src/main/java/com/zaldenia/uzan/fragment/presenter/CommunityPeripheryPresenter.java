/*
 * Fetches one CircleCenterInfo for a CircleDynamicParameter and hands it to the view. onModel
 * builds the model from the view's current activity, the inherited bodeServer and this presenter.
 * getCommunityPeripheryData subscribes to the model's observable and passes the subscription to
 * addDisposable. On success it either updates the view or shows a toast.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.fragment.contract.ICommunityPeripheryContract;
import com.zaldenia.uzan.fragment.model.CommunityPeripheryModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class CommunityPeripheryPresenter extends FgPresenter<IUZService, CommunityPeripheryModel, ICommunityPeripheryContract.ICommunityPeripheryView>
        implements ICommunityPeripheryContract.ICommunityPeripheryPresenter {

    public CommunityPeripheryPresenter(ICommunityPeripheryContract.ICommunityPeripheryView communityPeripheryView, IRetrofitService<IUZService> uzServiceIRetrofitService) {
        super(communityPeripheryView, uzServiceIRetrofitService);
    }

    @Override
    protected CommunityPeripheryModel onModel() {
        // The FgPresenter base calls this to create the model. It reads curActivity() from the
        // view, so the view passed to the constructor must already be able to return its activity.
        return new CommunityPeripheryModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getCommunityPeripheryData(CircleDynamicParameter circleParameter) {
        // A null parameter makes the call a silent no-op: no request is sent and no toast is
        // shown.
        if (circleParameter == null) {
            return;
        }
        getBodeModel().getCommunityPeripheryData(circleParameter).subscribe(new BaseObserver<Result<CircleCenterInfo>>(this.getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<CircleCenterInfo> circleCenterInfoResult) {
                 // A null Result gets a fixed failure toast. Otherwise only status code 200 sends
                 // the data to updateData. Any other code, for example 500, shows the Result's own
                 // message.
                 if (circleCenterInfoResult == null) {
                     ToastUtil.showToast(getBodeUI().curContext(), "获取数据失败");
                     return;
                 }if (circleCenterInfoResult.getStatusCode() == 200) {
                    getBodeUI().updateData(circleCenterInfoResult.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), circleCenterInfoResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // Transport or observer errors reach here as a plain string, which is shown
                // unchanged.
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

}
