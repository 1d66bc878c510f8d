/*
 * Two uuid-keyed requests make up the QR login flow. Both go through buildHeaderService(null) and
 * RxSchedulers.ioMain(), and neither checks the uuid before sending it.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IQRCodeLoginContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Model for QR code login: reports the scan and confirms the login, both for the logged-in user.
 */
public class QRCodeLoginModel extends Model<IUZService, IQRCodeLoginContract.IQRCodeLoginPresenter> implements IQRCodeLoginContract.IQRCodeLoginModel {
    public QRCodeLoginModel(Activity context, IRetrofitService<IUZService> bode, IQRCodeLoginContract.IQRCodeLoginPresenter mPresenter) {
        super(context, bode, mPresenter);
    }

    /**
     * The uuid is forwarded unchanged. The model keeps no record that a scan happened, so any
     * order between scanning and confirming rests with the presenter.
     */
    @Override
    public Observable<Result> scanQr(String uuid) {
        return onBodeServer().buildHeaderService(null).scanQr(uuid).compose(RxSchedulers.<Result>ioMain());
    }

    @Override
    public Observable<Result> confirmQrLogin(String uuid) {
        return onBodeServer().buildHeaderService(null).confirmQrLogin(uuid).compose(RxSchedulers.<Result>ioMain());
    }
}
