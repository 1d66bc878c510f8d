/*
 * Declares the phone sign-up contract as three nested interfaces. The model returns RxJava
 * Observables of Result for sending a code, registering and checking a phone. The presenter's
 * matching methods return void.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.LoginBean;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IRegisterContract {
    interface IRegisterView extends IContract.IView {
        void startSendCode(String phone);
        void registerSuccessView();
    }

    interface IRegisterModel extends IContract.IModel {
        Observable<Result> requestUserSendCode(String phone, int verifyCodeType);
        Observable<Result<LoginBean>> requestUserRegister(String deviceId, String account, String password, String verifycode);
        Observable<Result<Object>> isRegister(String phone);
    }

    interface IRegisterPresenter extends IContract.IPresenter {
        /**
         * type is an int here, as is verifyCodeType in the model's requestUserSendCode.
         */
        void getVericationCode(String phone, int type);
        /**
         * Unlike the model's requestUserRegister, this takes no device id.
         */
        void regist(String phone, String pwd, String code);
        void isRegister(String phone);
    }
}
