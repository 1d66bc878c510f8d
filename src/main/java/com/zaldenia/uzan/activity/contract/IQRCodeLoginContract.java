package com.zaldenia.uzan.activity.contract;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * Approving a web login by QR code: the scanned code's uuid is first reported as scanned, then the
 * login is confirmed.
 */
public interface IQRCodeLoginContract {
    interface ICodeLogiView extends IContract.IView {
        /**
         * The server accepted the scan; the login may now be confirmed.
         */
        void scanQrSuccess();

        /**
         * The scan was refused (expired code, not logged in, ...), with the server's message.
         */
        void scanQrFail(String message);

        void confirmQrLoginSuccess();
    }

    interface IQRCodeLoginModel extends IContract.IModel {
        Observable<Result> scanQr(String uuid);

        Observable<Result> confirmQrLogin(String uuid);
    }

    interface IQRCodeLoginPresenter extends IContract.IPresenter {
        void scanQr(String uuid);

        void confirmQrLogin(String uuid);
    }
}
