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
         * The two overloads differ only by the trailing inviterIMCode. The presenter mirrors both.
         */
        Observable<Result<LoginBean>> bindPhone(String phone, String uid, String uname,int type);
        Observable<Result<LoginBean>> bindPhone(String phone, String uid, String uname,int type,String inviterIMCode);

        Observable<Result> bindPhoneCode(String phone, int type);

        Observable<Result> getBindPhoneInfo(String id);
    }
    interface IBindPhonePresenter extends IContract.IPresenter {
        void bindPhone(String phone, String uid, String uname,int type);

        void bindPhone(String phone, String uid, String uname,int type,String inviterIMCode);

        void getVerificationCode(String mobile, int sendType);

        void getBindPhoneInfo(String id);
    }

    interface IBindPhoneView extends IContract.IView {

        /**
         * Receives the bind info as a plain String.
         */
        void showBindPhoneInfo(String data);
    }

}
