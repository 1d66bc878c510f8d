/*
 * Handles changing the user name or the pay password: requesting a verification code, checking
 * whether a user name exists, and submitting the change with the code. Each call forwards its
 * arguments to IUZService and composes the call with RxSchedulers.ioMain().
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IChangeUsernameContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class ChangeModel extends Model<IUZService, IChangeUsernameContract.IChangePresenter> implements IChangeUsernameContract.IChangeModel {


    public ChangeModel(Activity activity, IRetrofitService<IUZService> service, IChangeUsernameContract.IChangePresenter presenter) {
        super(activity, service, presenter);
    }

    @Override
    public Observable<Result> requestUserForgetPwdCode(String mobile, int actionType) {
        // Despite the method name, the request goes to requestUserSendCode, the same call that
        // BindPhoneModel.bindPhoneCode uses. mobile and actionType pass through unchanged.
        return onBodeServer().buildService().requestUserSendCode(mobile, actionType).compose(RxSchedulers.ioMain());

    }

    @Override
    public Observable<String> judgeUserNameIsExist(String userName) {
        // The existence check returns the raw response String rather than a Result, so the caller
        // parses the answer itself.
        return onBodeServer().buildService().judgeUserNameIsExist(userName).compose(RxSchedulers.ioMain());
    }

    /**
     * No value is passed through MD5.encrypt here. userName and payPassword are sent as given, and the
     * reply is a raw String.
     */
    @Override
    public Observable<String> changeUnameOrpayPsw(String code, String userName, String payPassword) {
        return onBodeServer().buildService().changeUnameOrpayPsw(code, userName, payPassword).compose(RxSchedulers.ioMain());
    }
}
