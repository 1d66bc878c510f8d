/*
 * Presenter subclass bound to an IContract.IFgView that hands construction straight to Presenter,
 * keeps onModel abstract, and gives both reload-click callbacks empty bodies that subclasses may
 * override.
 */
package net.eldazo.lib.mvp.impl;

import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.mvp.IContract;

public abstract class FgPresenter<IREQUESTSERVICE, M extends Model, IFGVIEW extends IContract.IFgView> extends Presenter<IREQUESTSERVICE, M, IFGVIEW> implements IContract.IFgPresenter
{
    public FgPresenter(IFGVIEW view, IRetrofitService<IREQUESTSERVICE> bodeServer)
    {
        super(view, bodeServer);
    }

    @Override
    protected abstract M onModel();

    @Override
    public void onReloadClick() {

    }

    @Override
    public void onReloadClick(int position) {

    }

}
