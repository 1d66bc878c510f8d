/*
 * Runs the forgot-password flow: requesting a code for a mobile number, checking a code, and
 * setting a new password with the code. Each method subscribes to its model request, hands the
 * subscription to addDisposable and toasts the server message whatever the status code. Only the
 * password reset reacts to status 200, by calling modifyPasswordSuccessView. The two code requests
 * report nothing to the view beyond the toast. A null result is dropped without a toast, and a
 * request error toasts its text.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IForgetPasswordContract;
import com.zaldenia.uzan.activity.model.ForgetModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class ForgetPasswordPresenter extends Presenter<IUZService, ForgetModel, IForgetPasswordContract.IForgetPwdView> implements IForgetPasswordContract.IForgerPwdPresenter {
    public ForgetPasswordPresenter(IForgetPasswordContract.IForgetPwdView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected ForgetModel onModel() {
        return new ForgetModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getVerificationCode(String mobile, int type) {
        getBodeModel().requestUserForgetPwdCode(mobile, type).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result data) {
                // A null result ends the callback silently, so the user sees nothing for that
                // request.
                if (null == data) {
                    return;
                }
                ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void forgetPwdLogin(String mobile, String password, String code) {
        getBodeModel().requestUserForgetPwdLogin(mobile, password, code).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result data) {
                if (null == data) {
                    return;
                }
                // The message is shown before the status check, so a successful reset shows the
                // server's message and then switches the view.
                ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                if (data.getStatusCode() == 200) {
                    getBodeUI().modifyPasswordSuccessView();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });

    }

    @Override
    public void checkVertificationCode(int type, String code, String phone) {
        // Arguments reach the model in the order type, code, phone, unlike getVerificationCode,
        // which takes the mobile number first.
        getBodeModel().checkVertificationCode(type, code, phone).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result data) {
                if (null == data) {
                    return;
                }
                // Whether the code matched is shown only through this toast; the view gets no
                // callback either way.
                ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
