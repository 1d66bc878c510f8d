/*
 * Login requests: sign in by password, by verification code or by open id; send a code; ask
 * whether a phone is registered; and request an IM signature. Each call forwards to the service
 * from onBodeServer().buildService() and is composed with RxSchedulers.ioMain(). The three sign-in
 * calls send deviceId first and return a Result of LoginBean.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.ILoginContract;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.common.util.MD5;
import net.eldazo.lib.mvp.impl.Model;

public class LoginModel extends Model<IUZService,ILoginContract.ILoginPresenter> implements ILoginContract.ILoginModel {

    public LoginModel(Activity activity, IRetrofitService<IUZService> serviceIRetrofitService, ILoginContract.ILoginPresenter presenter) {
        super(activity, serviceIRetrofitService, presenter);
    }


    @Override
    public Observable<Result<LoginBean>> requestUserLoginByPwd(String deviceId,String account, String password) {
        // Only the password passes through MD5.encrypt before sending; deviceId and account go
        // unchanged.
        return onBodeServer().buildService().requestUserLoginByPwd(deviceId,account, MD5.encrypt(password)).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<LoginBean>> requestUserLoginByVerificationCode(String deviceId, String account,String verificationCode) {
        // Unlike the password login, the verification code is sent as typed, not hashed.
        return onBodeServer().buildService().requestUserLoginByVerificationCode(deviceId, account,verificationCode).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> requestUserSendCode(String telephone,int purposeType) {
        // purposeType is forwarded unchanged to the same service call ForgetModel uses.
        return onBodeServer().buildService().requestUserSendCode(telephone,purposeType).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> requestIMSign(String account) {
        return onBodeServer().buildService().requestIMSign(account).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<LoginBean>> requestUserLoginByOpenId(String deviceId, String authCode, String loginType, String openId, String uid) {
        // All five strings are forwarded in order, starting with deviceId.
        return onBodeServer().buildService().requestUserLoginByOpenId(deviceId, authCode, loginType, openId, uid).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<Object>> isRegister(String phone) {
        // The payload type is Object, so callers inspect the returned data themselves to read the
        // answer.
        return onBodeServer().buildService().isRegister(phone).compose(RxSchedulers.ioMain());
    }

}
