/*
 * An empty MVP contract: the default search presenter, view and model declare nothing beyond the
 * base IContract interfaces.
 */
package com.zaldenia.uzan.activity.contract;

import net.eldazo.lib.mvp.IContract;

public interface IDefaultSearchContract {
    interface IDefaultSearchPresenter extends IContract.IPresenter {

    }

    interface IDefaultSearchView extends IContract.IView {

    }

    interface IDefaultSearchModel extends IContract.IModel {
    }
}
