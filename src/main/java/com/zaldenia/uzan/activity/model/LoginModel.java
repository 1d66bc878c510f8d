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
    public Observable<Result<LoginBean>> requestUserLoginByPwd(String telephone,String country, String password) {
        Observable<Result<LoginBean>> loginBeanResult = onBodeServer().buildService().requestUserLoginByPwd(telephone,country, MD5.encrypt(password)).compose(RxSchedulers.ioMain());
        return loginBeanResult;
    }

    @Override
    public Observable<Result<LoginBean>> requestUserLoginByVerificationCode(String telephone, String code,String countryCode) {
        Observable<Result<LoginBean>> loginBeanResult = onBodeServer().buildService().requestUserLoginByVerificationCode(telephone, code,countryCode).compose(RxSchedulers.ioMain());
        return loginBeanResult;
    }

    @Override
    public Observable<Result> requestUserSendCode(String telephone,int purposeType) {
        Observable<Result> checkResult = onBodeServer().buildService().requestUserSendCode(telephone,purposeType).compose(RxSchedulers.ioMain());
        return checkResult;
    }

    @Override
    public Observable<Result> requestIMSign(String userId) {
        return onBodeServer().buildService().requestIMSign(userId).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<LoginBean>> requestUserLoginByOpenId(String openId, String type, String unionId, String nickName, String headImg) {
        Observable<Result<LoginBean>> loginBeanResult = onBodeServer().buildService().requestUserLoginByOpenId(openId, type, unionId, nickName, headImg).compose(RxSchedulers.ioMain());
        return loginBeanResult;
    }

    @Override
    public Observable<Result<Object>> isRegister(String phone) {
        Observable<Result<Object>> loginBeanResult = onBodeServer().buildService().isRegister(phone).compose(RxSchedulers.ioMain());
        return loginBeanResult;
    }

}
