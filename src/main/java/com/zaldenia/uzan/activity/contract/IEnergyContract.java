/*
 * Contract for showing the user's energy. The presenter's getMyEnergy takes no arguments, the
 * model emits a Result of EnergyBean, and the view's updateData takes that bean.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.EnergyBean;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * Extends IContract itself, so the nested interfaces can name IView, IModel and IPresenter
 * directly.
 */
public interface IEnergyContract extends IContract {
    interface IEnergyView extends IView {
       void updateData(EnergyBean data);
    }

    interface IEnergyModel extends IModel {
        Observable<Result<EnergyBean>> getMyEnergy();
    }

    interface IEnergyPresenter extends IPresenter {
        void getMyEnergy();
    }

}
