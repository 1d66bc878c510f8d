/*
 * Requests for the password-reset flow: send a code to a phone, check a code, and reset the
 * password with phone, new password and code. Each call goes to the service from
 * onBodeServer().buildService() and is composed with RxSchedulers.ioMain(). The model keeps no
 * state, so the caller carries the phone and code from one call to the next.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IForgetPasswordContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.common.util.MD5;
import net.eldazo.lib.mvp.impl.Model;

public class ForgetModel extends Model<IUZService,IForgetPasswordContract.IForgerPwdPresenter> implements IForgetPasswordContract.IForgetPasswordModel {


    public ForgetModel(Activity activity, IRetrofitService<IUZService> serviceIRetrofitService, IForgetPasswordContract.IForgerPwdPresenter presenter) {
        super(activity, serviceIRetrofitService, presenter);
    }


    @Override
    public Observable<Result> requestUserForgetPwdCode(String phone,int purposeType) {
        // Uses the same requestUserSendCode service call as LoginModel. purposeType is forwarded
        // unchanged.
        return onBodeServer().buildService().requestUserSendCode(phone,purposeType).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> requestUserForgetPwdLogin(String phone, String password,String verificationCode) {
        // Only the password is transformed: MD5.encrypt replaces it before sending, while the
        // phone and verification code go as typed.
        return onBodeServer().buildService().requestUserResetPwd(phone, MD5.encrypt(password),verificationCode).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> checkVertificationCode(int type, String code, String phone) {
        // Arguments are forwarded in the order type, code, phone, which matches this method's
        // signature.
        return onBodeServer().buildService().checkVertificationCode(type, code, phone).compose(RxSchedulers.ioMain());
    }

}
