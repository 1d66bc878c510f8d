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
        Observable<Result> forgetPwdCode = onBodeServer().buildService().requestUserSendCode(phone,purposeType).compose(RxSchedulers.ioMain());
        return forgetPwdCode;
    }

    @Override
    public Observable<Result> requestUserForgetPwdLogin(String phone, String password,String verificationCode) {
        Observable<Result> forgetPwdlogin = onBodeServer().buildService().requestUserResetPwd(phone, MD5.encrypt(password),verificationCode).compose(RxSchedulers.ioMain());
        return forgetPwdlogin;
    }

    @Override
    public Observable<Result> checkVertificationCode(int type, String telephone, String code) {
        Observable<Result> checkResult = onBodeServer().buildService().checkVertificationCode(type, telephone, code).compose(RxSchedulers.ioMain());
        return checkResult;
    }

}
