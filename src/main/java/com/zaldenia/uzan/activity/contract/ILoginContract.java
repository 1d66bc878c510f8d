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
         * @param phone       手机号
         * @param password    手机密码
         * @param deviceToken
         * @return
         */
        Observable<Result<LoginBean>> requestUserLoginByPwd(String phone, String password, String deviceToken);

        /**
         * 登录
         *
         * @param phone        手机号
         * @param code         验证码
         * @param deviceToken
         * @return
         */
        Observable<Result<LoginBean>> requestUserLoginByVerificationCode(String phone, String code, String deviceToken);

        /**
         * 三方登录
         *
         * @param openId
         * @param accessToken
         * @param nickname
         * @param headImage
         * @param platform
         * @return
         */
        Observable<Result<LoginBean>> requestUserLoginByOpenId(String openId, String accessToken,
                                                               String nickname, String headImage,
                                                               String platform);


        /**
         * sendType is an int here, but requestIMSign below takes a String named sendType.
         */
        Observable<Result> requestUserSendCode(String phone, int sendType);

        /**
         * 获取签名
         *
         * @param sendType
         * @return
         */
        Observable<Result> requestIMSign(String sendType);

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
         * There is no platform argument, unlike requestUserLoginByOpenId. The view's
         * getThirdLoginType is the only other login-type source in this contract.
         */
        void onRequestUserLoginByOpenId(String openId, String accessToken, String nickname, String headImg);

        @Override
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * 获取签名
         *
         * @param userId
         */
        void dorequestIMSign(String userId);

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
