/*
 * Declares the model, presenter and view for resetting a forgotten password by SMS code. The
 * declared steps are to request a code for a phone and a type, check the code, and then submit the
 * phone, the new password and the code. Model calls return an RxJava Observable of an untyped
 * Result, and presenter calls return void.
 */
package com.zaldenia.uzan.activity.contract;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IForgetPasswordContract {
    interface IForgetPasswordModel extends IContract.IModel {
        Observable<Result> requestUserForgetPwdCode(String phone, int type);

        Observable<Result> requestUserForgetPwdLogin(String phone, String pwd, String code);

        /**
         * Argument order is type, code, phone, while requestUserForgetPwdCode takes phone before
         * type.
         */
        Observable<Result> checkVertificationCode(int type, String code, String phone);      //校验验证码
    }

    interface IForgerPwdPresenter extends IContract.IPresenter {
        void getVerificationCode(String phone, int type);//获取短信验证码

        void forgetPwdLogin(String phone, String pwd, String code);//忘记密码

        void checkVertificationCode(int type, String code, String phone);//校验验证码是否正确
    }

    interface IForgetPwdView extends IContract.IView {
        /**
         * The view declares no method of its own for a failed reset or a failed code check; this
         * success callback is its only member.
         */
        void modifyPasswordSuccessView();//修改密码
    }
}
