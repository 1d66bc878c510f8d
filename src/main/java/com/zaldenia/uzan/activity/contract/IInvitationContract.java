/*
 * Declares the model, presenter and view for checking an invitation code. The model sends the code
 * and returns an Observable of an untyped Result, and the view receives a single boolean, isNext.
 */
package com.zaldenia.uzan.activity.contract;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IInvitationContract {
    /**
     * 面向接口编程
     */

    interface IInvitationModel extends IContract.IModel {
        Observable<Result> requestSendCode(String invitationCode);
    }

    interface IInvitationPresenter extends IContract.IPresenter {
        void invitation(String invitationCode);
    }

    interface IInvitationView extends IContract.IView {
        void invitationCodeVerify(boolean isNext);
    }
}
