package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IQRCodeLoginContract;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Model for QR code login. It adds no requests of its own and only passes its collaborators on to
 * Model.
 */
public class QRCodeLoginModel extends Model<IUZService, IQRCodeLoginContract.IQRCodeLoginPresenter> implements IQRCodeLoginContract.IQRCodeLoginModel {
    public QRCodeLoginModel(Activity context, IRetrofitService<IUZService> bode, IQRCodeLoginContract.IQRCodeLoginPresenter mPresenter) {
        super(context, bode, mPresenter);
    }
}
