/*
 * Fetches energy data through the service's getMyEnergy, returned as a Result of EnergyBean and
 * composed with RxSchedulers.ioMain().
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IEnergyContract;
import com.zaldenia.uzan.bean.EnergyBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class EnergyModel extends Model<IUZService,IEnergyContract.IEnergyPresenter> implements IEnergyContract.IEnergyModel {
    public EnergyModel(Activity activity, IRetrofitService<IUZService> serviceIRetrofitService, IEnergyContract.IEnergyPresenter presenter) {
        super(activity, serviceIRetrofitService, presenter);
    }

    @Override
    public Observable<Result<EnergyBean>> getMyEnergy() {
        // Built with buildHeaderService(null) instead of buildService(), and the null is passed to
        // that builder as is. The request takes no arguments.
        return onBodeServer().buildHeaderService(null).getMyEnergy().compose(RxSchedulers.ioMain());
    }

}
