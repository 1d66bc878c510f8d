/*
 * Loads the user's energy data through EnergyModel and hands it to the energy view. Only status
 * 200 updates the view, and any other status is dropped without a message. Transport errors appear
 * as toasts.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IEnergyContract;
import com.zaldenia.uzan.activity.model.EnergyModel;
import com.zaldenia.uzan.bean.EnergyBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class EnergyPresenter extends Presenter<IUZService, EnergyModel, IEnergyContract.IEnergyView>
        implements IEnergyContract.IEnergyPresenter {

    public EnergyPresenter(IEnergyContract.IEnergyView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected EnergyModel onModel() {
        return new EnergyModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getMyEnergy() {
        getBodeModel().getMyEnergy().subscribe(new BaseObserver<Result<EnergyBean>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<EnergyBean> result) {
                // There is no else branch, so a non-200 reply leaves the view showing whatever it
                // already had.
                if(result.getStatusCode()==200){
                    getBodeUI().updateData(result.getData());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(),msg);
            }
        });
    }


}
