/*
 * Fetches one RightDustyBean through the header service's getRightsAndDutys request, keyed by a
 * type string from the presenter. The request is returned as an Observable through
 * RxSchedulers.ioMain(), and the model keeps nothing between calls.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IRightDustyContract;
import com.zaldenia.uzan.activity.presenter.RightDustyPresenter;
import com.zaldenia.uzan.bean.RightDustyBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class RightDustyModel extends Model<IUZService, IRightDustyContract.IRightDustyPresenter> implements IRightDustyContract.IRightDustyModel {

    /**
     * Context, service holder and presenter go straight to Model, and the onBodeServer() used
     * below comes from that base class.
     */
    public RightDustyModel(Activity context, IRetrofitService<IUZService> bode, RightDustyPresenter mPresenter) {
        super(context, bode, mPresenter);
    }

    /**
     * Takes the type as a String and hands it to getRightsAndDutys unchanged. No parsing
     * happens here.
     */
    @Override
    public Observable<Result<RightDustyBean>> getRightDustyInfo(String type) {
        return onBodeServer().buildHeaderService(null).getRightsAndDutys(type).compose(RxSchedulers.<Result<RightDustyBean>>ioMain());
    }
}
