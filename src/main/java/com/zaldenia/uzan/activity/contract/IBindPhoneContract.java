package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.LoginBean;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IBindPhoneContract  {
    /**
     * Interface constants are implicitly public static final. This is the only named value offered
     * for getVerificationCode's sendType argument.
     */
    int SENTYPE = 1;
    interface IBindPhoneModel extends IContract.IModel {

        /**
         * The two overloads differ only by the trailing invitationCode. The presenter mirrors both.
         */
        Observable<Result<LoginBean>> bindPhone(String phone, String openId, String code,int type);
        Observable<Result<LoginBean>> bindPhone(String phone, String openId, String code,int type,String invitationCode);

        Observable<Result> bindPhoneCode(String phone, int sendType);

        Observable<Result> getBindPhoneInfo(String phone);
    }
    interface IBindPhonePresenter extends IContract.IPresenter {
        void bindPhone(String phone, String openId, String code,int type);

        void bindPhone(String phone, String openId, String code,int type,String invitationCode);

        void getVerificationCode(String mobile, int sendType);

        void getBindPhoneInfo(String phone);
    }

    interface IBindPhoneView extends IContract.IView {

        /**
         * Receives the bind info as a plain String.
         */
        void showBindPhoneInfo(String message);
    }

}
