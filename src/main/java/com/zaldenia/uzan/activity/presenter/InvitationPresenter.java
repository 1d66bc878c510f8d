/*
 * Verifies an invitation code through the model and tells the view when it is accepted. onModel
 * builds the model from the view's activity, the service and this presenter. invitation subscribes
 * to the model's send request and passes the subscription to addDisposable. Acceptance needs both
 * status fields at 200 and the success flag true. Any other outcome toasts the server message.
 */
package com.zaldenia.uzan.activity.presenter;

import android.content.Context;

import com.zaldenia.uzan.activity.contract.IInvitationContract;
import com.zaldenia.uzan.activity.model.InvitationModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class InvitationPresenter extends Presenter<IUZService, InvitationModel, IInvitationContract.IInvitationView> implements IInvitationContract.IInvitationPresenter {

    public InvitationPresenter(IInvitationContract.IInvitationView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected InvitationModel onModel() {
        return new InvitationModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void invitation(String code) {
        // The view itself is cast to Context, so the view implementation must be a Context such as
        // an Activity, or this line throws ClassCastException.
        getBodeModel().requestSendCode(code).subscribe(new BaseObserver<Result>((Context) getBodeUI(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result data) {
                if (data.getStatus() == 200 && data.getStatusCode() == 200) {
                    if(data.getSuccess()){
                        // The view is only ever called with true; a rejection is reported solely
                        // by toast.
                        getBodeUI().invitationCodeVerify(true);
                    }else{
                        ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                    }
                } else
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
