package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.ChangePasswordContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.common.util.MD5;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Model for password, mobile and code flows. Two calls run the password through MD5.encrypt
 * before sending it.
 */
public class ChangePasswordModel extends Model<IUZService, ChangePasswordContract.IChangePasswordPresenter> implements ChangePasswordContract.IChangePasswordModel {

    public ChangePasswordModel(Activity activity, IRetrofitService<IUZService> service, ChangePasswordContract.IChangePasswordPresenter presenter) {
        super(activity, service, presenter);
    }

    @Override
    public Observable<Result> requestUserForgetPwdCode(String mobile, int actionType) {
        return onBodeServer().buildService().requestUserSendCode(mobile, actionType).compose(RxSchedulers.ioMain());
    }

    /**
     * Only newPassword goes through MD5.encrypt. Mobile and code are sent unchanged.
     */
    @Override
    public Observable<Result> changePassword(String mobile, String newPassword, String code) {
        return onBodeServer().buildService().changePassword(mobile, MD5.encrypt(newPassword), code).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> changeMobile(String mobile, String code) {
        return onBodeServer().buildService().changeMobile(mobile, code).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> verifyMobile(String mobile, String code) {
        return onBodeServer().buildService().verifyMobile(mobile, code).compose(RxSchedulers.ioMain());
    }

    /**
     * The Result payload is typed as Object, so its shape is not fixed here.
     */
    @Override
    public Observable<Result<Object>> isRegister(String mobile) {
        return onBodeServer().buildService().isRegister(mobile).compose(RxSchedulers.ioMain());
    }

    /**
     * sendType comes first, then code and phone. The code is sent without
     * MD5.encrypt here.
     */
    @Override
    public Observable<Result> checkVertificationCode(int sendType, String code, String phone) {
        return onBodeServer().buildService().checkVertificationCode(sendType, code, phone).compose(RxSchedulers.ioMain());
    }

    /**
     * This follows the same split as changePassword: password is hashed, code is not. The target
     * is requestUserResetPwd.
     */
    @Override
    public Observable<Result> requestUserForgetPwdLogin(String mobile, String password, String code) {
        return onBodeServer().buildService().requestUserResetPwd(mobile, MD5.encrypt(password), code).compose(RxSchedulers.ioMain());
    }
}
