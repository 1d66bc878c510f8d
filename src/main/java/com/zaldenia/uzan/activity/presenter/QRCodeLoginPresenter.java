/*
 * Sends the QR code login calls, scanQr and confirmQrLogin, each keyed by a uuid, through
 * QRCodeLoginModel and reports their outcomes to the view.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IQRCodeLoginContract;
import com.zaldenia.uzan.activity.model.QRCodeLoginModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

/**
 * Presenter for QR code login. Only status 200 reaches the view's success calls; any other status
 * carries the server's message.
 */
public class QRCodeLoginPresenter extends Presenter<IUZService, QRCodeLoginModel, IQRCodeLoginContract.ICodeLogiView> implements IQRCodeLoginContract.IQRCodeLoginPresenter {

    public QRCodeLoginPresenter(IQRCodeLoginContract.ICodeLogiView bodeView, IRetrofitService<IUZService> bodeServer) {
        super(bodeView, bodeServer);
    }

    @Override
    protected QRCodeLoginModel onModel() {
        // The model gets the view's current activity, the inherited bodeServer and this presenter.
        return new QRCodeLoginModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void scanQr(String uuid) {
        // Every scan outcome ends in a view callback: success goes to scanQrSuccess, while a null
        // result, a non-200 status or an error each go to scanQrFail.
        getBodeModel().scanQr(uuid).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                // A null result is reported with a fixed local message, since there is no server
                // message to show.
                if (result == null) {
                    getBodeUI().scanQrFail("扫码失败");
                } else if (result.getStatusCode() == 200) {
                    getBodeUI().scanQrSuccess();
                } else {
                    getBodeUI().scanQrFail(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                getBodeUI().scanQrFail(message);
            }
        });
    }

    @Override
    public void confirmQrLogin(String uuid) {
        getBodeModel().confirmQrLogin(uuid).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                // Unlike scanQr, a null confirm result is dropped silently, and failures only show
                // a toast, so the view is called only on success.
                if (result == null) {
                    return;
                }
                if (result.getStatusCode() == 200) {
                    getBodeUI().confirmQrLoginSuccess();
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }
}
