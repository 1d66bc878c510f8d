/*
 * Checks an invitation code with the service's requestInvitationCodeVerify and returns the raw
 * Result, composed with RxSchedulers.ioMain().
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IInvitationContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.IContract;
import net.eldazo.lib.mvp.impl.Model;

public class InvitationModel extends Model<IUZService,IInvitationContract.IInvitationPresenter> implements IInvitationContract.IInvitationModel {

    public InvitationModel(Activity activity, IRetrofitService serviceIRetrofitService, IContract.IPresenter presenter) {
        // The presenter is cast to IInvitationPresenter, so any other presenter throws
        // ClassCastException here. The cast of the raw service is unchecked and is not tested at
        // runtime.
        super(activity, (IRetrofitService<IUZService>) serviceIRetrofitService, (IInvitationContract.IInvitationPresenter) presenter);
    }

    @Override
    public Observable<Result> requestSendCode(String invitationCode) {
        return onBodeServer().buildService().requestInvitationCodeVerify(invitationCode).compose(RxSchedulers.ioMain());
    }


}
