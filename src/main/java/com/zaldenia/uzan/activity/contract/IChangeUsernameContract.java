/*
 * Contract for changing the user name or pay password after a username-availability check. Both
 * model calls that do this work emit raw Strings. The view declares no callbacks.
 */
package com.zaldenia.uzan.activity.contract;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IChangeUsernameContract {
    interface IChangePresenter extends IContract.IPresenter {

        void judgeUserNameIsExist(String username);

        void changeUnameOrpayPsw(String code, String userName, String payPassword);

        /**
         * No model method shares this name. The only model call with a (phone, int) parameter list
         * is requestUserForgetPwdCode.
         */
        void getVerificationCode(String mobile, int type);
    }

    interface IChangeView extends IContract.IView {


    }

    interface IChangeModel extends IContract.IModel {
        Observable<String> judgeUserNameIsExist(String username);

        Observable<String> changeUnameOrpayPsw(String code, String userName, String payPassword);

        Observable<Result> requestUserForgetPwdCode(String phone, int type);
    }
}
