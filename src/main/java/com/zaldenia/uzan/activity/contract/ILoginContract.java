package com.zaldenia.uzan.activity.contract;

import android.content.Intent;

import com.zaldenia.uzan.bean.LoginBean;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * Covers password, SMS code and third-party logins. All three model login calls emit
 * Result<LoginBean>.
 */
public interface ILoginContract {

    /**
     * 面向接口编程
     */

    interface ILoginModel extends IContract.IModel {

        /**
         * 登录
         *
         * @param deviceId
         * @param account     手机号
         * @param password    手机密码
         * @return
         */
        Observable<Result<LoginBean>> requestUserLoginByPwd(String deviceId, String account, String password);

        /**
         * 登录
         *
         * @param deviceId
         * @param account          手机号
         * @param verificationCode 验证码
         * @return
         */
        Observable<Result<LoginBean>> requestUserLoginByVerificationCode(String deviceId, String account, String verificationCode);

        /**
         * 三方登录
         *
         * @param deviceId
         * @param authCode
         * @param loginType
         * @param openId
         * @param uid
         * @return
         */
        Observable<Result<LoginBean>> requestUserLoginByOpenId(String deviceId, String authCode,
                                                               String loginType, String openId,
                                                               String uid);


        Observable<Result> requestUserSendCode(String phone, int sendType);

        /**
         * 获取签名
         *
         * @param account
         * @return
         */
        Observable<Result> requestIMSign(String account);

        /**
         * 判断手机号是否注册
         *
         * @param phone
         * @return
         */
        Observable<Result<Object>> isRegister(String phone);
    }


    interface ILoginPresenter extends IContract.IPresenter {

        /**
         * No device token is taken here, so the presenter must supply one when it calls
         * requestUserLoginByPwd.
         */
        void login(String phone, String password);

        void loginByVerificationCode(String phone, String verificationCode);

        void loginWeChat();

        void loginQQ();

        void loginWeibo();

        void forgetPasswordGetVerificationCode(String phone, int sendType);

        /**
         * There is no deviceId argument, unlike requestUserLoginByOpenId. The view's
         * getThirdLoginType is the only other login-type source in this contract.
         */
        void onRequestUserLoginByOpenId(String authCode, String loginType, String openId, String uid);

        @Override
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * 获取签名
         *
         * @param account
         */
        void dorequestIMSign(String account);

        /**
         * 判断手机号是否注册
         *
         * @param mobile
         */
        void isRegister(String mobile);
    }

    interface ILoginView extends IContract.IView {
        void startSendCode(); //获取验证码返回

        void loginSuccessView();

        int getThirdLoginType();
    }
}
