package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IQRCodeLoginContract;
import com.zaldenia.uzan.activity.model.QRCodeLoginModel;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.mvp.impl.Presenter;

/**
 * Presenter that only binds the QR-code login model to its view. It makes no requests of its own.
 */
public class QRCodeLoginPresenter extends Presenter<IUZService, QRCodeLoginModel, IQRCodeLoginContract.ICodeLogiView> implements IQRCodeLoginContract.IQRCodeLoginPresenter {

    public QRCodeLoginPresenter(IQRCodeLoginContract.ICodeLogiView bodeView, IRetrofitService<IUZService> bodeServer) {
        super(bodeView, bodeServer);
    }

    @Override
    protected QRCodeLoginModel onModel() {
        // The model gets the current activity, the Retrofit service and this presenter.
        return new QRCodeLoginModel(getBodeUI().curActivity(), bodeServer, this);
    }
}
