package com.zaldenia.uzan.activity.contract;

import net.eldazo.lib.mvp.IContract;

/**
 * All three interfaces are empty and add nothing to IContract.
 */
public interface IQRCodeLoginContract {
    interface ICodeLogiView extends IContract.IView {

    }

    interface IQRCodeLoginModel extends IContract.IModel {

    }

    interface IQRCodeLoginPresenter extends IContract.IPresenter {
    }
}
