/*
 * Declares the MVP contract for password and mobile-number changes. The model exposes each server
 * request as an RxJava Observable of a Result. The presenter offers void methods with matching
 * parameter lists, so outcomes can only come back through callbacks such as the view's
 * modifyPasswordSuccessView.
 */
package com.zaldenia.uzan.activity.contract;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ChangePasswordContract {
    interface IChangePasswordView extends IContract.IView {
        /**
         * 修改密码成功
         **/
        void modifyPasswordSuccessView(String result);

    }

    interface IChangePasswordModel extends IContract.IModel {
        /**
         * isRegister is the only model method whose Result has a type argument, Object. The other
         * model methods emit an untyped Result.
         */
        Observable<Result<Object>> isRegister(String mobile);

        Observable<Result> changePassword(String mobile, String password, String code);

        Observable<Result> changeMobile(String mobile, String code);


        /**
         * 验证码验证 ，忘记密码时调用
         *
         * @param sendType 默认是0
         * @param code     验证码
         * @param phone    用户手机号码
         */
        Observable<Result> checkVertificationCode(int sendType, String code, String phone);

        Observable<Result> requestUserForgetPwdCode(String mobile, int sendType);

        Observable<Result> requestUserForgetPwdLogin(String mobile, String newPassword, String code);

        Observable<Result> verifyMobile(String mobile, String code);
    }

    interface IChangePasswordPresenter extends IContract.IPresenter {
        void isRegister(String mobile);

        void changePassword(String mobile, String password, String code);

        void changeMobile(String mobile, String code);

        /**
         * No model method shares this name. The only model call with the same (phone, sendType)
         * parameters is requestUserForgetPwdCode.
         */
        void getVerificationCode(String phone, int sendType);


        /**
         * 验证码验证 ，忘记密码时调用
         *
         * @param sendType 默认是0
         * @param code     验证码
         * @param phone    用户手机号码
         */
        void checkVertificationCode(int sendType, String code, String phone);

        /**
         * The parameters here match the model's requestUserForgetPwdLogin, in the same order.
         */
        void forgetPwdLogin(String phone, String newPassword, String code);

        void verifyMobile(String phone, String code);
    }
}
