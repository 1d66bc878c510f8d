/*
 * Presenter for the default search screen. It declares no requests of its own and only supplies
 * its DefaultSearchModel, which onModel creates from the view's activity, the inherited bodeServer
 * and this presenter.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IDefaultSearchContract;
import com.zaldenia.uzan.activity.model.DefaultSearchModel;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.mvp.impl.Presenter;

public class DefaultSearchPresenter extends Presenter<IUZService, DefaultSearchModel, IDefaultSearchContract.IDefaultSearchView>
        implements IDefaultSearchContract.IDefaultSearchPresenter {


    public DefaultSearchPresenter(IDefaultSearchContract.IDefaultSearchView iDefaultSearchView, IRetrofitService<IUZService> bodeServer) {
        super(iDefaultSearchView, bodeServer);
    }

    @Override
    protected DefaultSearchModel onModel() {
        return new DefaultSearchModel(getBodeUI().curActivity(), bodeServer, this);
    }
}
