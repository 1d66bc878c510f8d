/*
 * Backs registration by phone: sending a verification code, checking whether a phone is
 * registered, and registering with the code. The first two use buildService() and the last uses
 * buildHeaderService(null). Each returns its request as an Observable. The model holds no state,
 * so the order of the steps is kept by the presenter.
 */
package com.zaldenia.uzan.activity.model;

import com.zaldenia.uzan.activity.contract.IRegisterContract;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.net.IUZService;

import android.app.Activity;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.common.util.MD5;
import net.eldazo.lib.mvp.impl.Model;

public class RegisterModel extends Model<IUZService, IRegisterContract.IRegisterPresenter> implements IRegisterContract.IRegisterModel {
    public RegisterModel(Activity context, IRetrofitService<IUZService> bode, IRegisterContract.IRegisterPresenter mPresenter) {
        super(context, bode, mPresenter);
    }

    @Override
    public Observable<Result> requestUserSendCode(String phone, int verifyCodeType) {
        // verifyCodeType passes through as an int with no range check here.
        return onBodeServer().buildService().requestUserSendCode(phone, verifyCodeType).compose(RxSchedulers.<Result>ioMain());
    }

    @Override
    public Observable<Result<Object>> isRegister(String phone) {
        // The result is typed Result<Object>, so callers read the answer without a fixed bean
        // type.
        return onBodeServer().buildService().isRegister(phone).compose(RxSchedulers.<Result<Object>>ioMain());
    }

    /**
     * The password is MD5-hashed here before sending, while the device id, account and verification
     * code go as given. Callers must pass the plain password, or it is hashed twice.
     */
    @Override
    public Observable<Result<LoginBean>> requestUserRegister(String deviceId, String account, String password, String verifycode) {
        return onBodeServer().buildHeaderService(null).requestUserRegister(deviceId, account, MD5.encrypt(password), verifycode).compose(RxSchedulers.<Result<LoginBean>>ioMain());
    }
}
