/*
 * Wraps the phone-binding flow: sending a verification code, fetching bind info for a phone, and
 * binding the phone with or without an invitation code. Each method forwards its arguments
 * unchanged to IUZService and composes the call with RxSchedulers.ioMain(). Both bind calls return
 * a Result wrapping LoginBean.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IBindPhoneContract;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class BindPhoneModel extends Model<IUZService, IBindPhoneContract.IBindPhonePresenter> implements IBindPhoneContract.IBindPhoneModel {

    public BindPhoneModel(Activity activity, IRetrofitService<IUZService> service, IBindPhoneContract.IBindPhonePresenter presenter) {
        super(activity, service, presenter);
    }

    /**
     * This overload sends no invitationCode. The five-argument one appends invitationCode as the
     * last field.
     */
    @Override
    public Observable<Result<LoginBean>> bindPhone(String phone, String openId, String code, int type) {
        return onBodeServer().buildService().requestBindPhone(phone, openId, code, type).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<LoginBean>> bindPhone(String phone, String openId, String code, int type, String invitationCode) {
        return onBodeServer().buildService().requestBindPhone(phone, openId, code, type, invitationCode).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> getBindPhoneInfo(String phone) {
        return onBodeServer().buildService().requestBindPhoneInfo(phone).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> bindPhoneCode(String phone, int actionType) {
        // This is the same requestUserSendCode call that ChangeModel and ChangePasswordModel make.
        // The phone and actionType go through unchanged.
        return onBodeServer().buildService().requestUserSendCode(phone, actionType).compose(RxSchedulers.ioMain());
    }
}
