/*
 * Base presenter that, when constructed, takes the view's session, the request service, an ACache
 * and a LoadingDialog for the view's Activity, and a Gson, and then asks the subclass for its
 * model. RxJava subscriptions added through addDisposable are all torn down by dispose.
 * postBroadcast sends a local broadcast carrying the Result and the session. The receive, re-sign
 * and error callbacks each just close the loading dialog, so an override that skips super leaves
 * the dialog open.
 */
package net.eldazo.lib.mvp.impl;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.tool.LoadingDialog;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.mvp.IContract;

public abstract class Presenter<IREQUESTSERVICE, M extends Model, IVIEW extends IContract.IView> implements IContract.IPresenter
{
    private CompositeDisposable compositeDisposable;
    ACache mBodeACAche;
    protected IRetrofitService<IREQUESTSERVICE> bodeServer;
    protected String mSession;
    LoadingDialog mLoadingDialog;
    Gson mBodeGSON;
    private M mBodeMO;
    private IVIEW mBodeUI;
    public Presenter(IVIEW view, IRetrofitService<IREQUESTSERVICE> bodeServer)
    {
        mSession = view.curSession();
        mBodeUI = view;
        this.bodeServer = bodeServer;
        mBodeACAche = ACache.get(view.curActivity());
        mBodeGSON = new Gson();
        mLoadingDialog = new LoadingDialog(view.curActivity());
        // onModel runs inside this constructor, before any subclass field initialisers, so an
        // implementation can use the fields set above but not its own instance fields.
        mBodeMO = onModel();
    }
    protected abstract M onModel();

    @Override
    public void postBroadcast(String session, String action, Result result) {
        // An empty action throws RuntimeException. A null result only omits the "Result" extra,
        // while "Session" is put even when it is null.
        if (StringUtil.isEmpty(action))
            throw new RuntimeException("无广播Action");
        Intent intent = new Intent();
        intent.setAction(action);
        if (result != null)
            intent.putExtra("Result", result);
        intent.putExtra("Session", session);
        LocalBroadcastManager.getInstance(mBodeUI.curContext()).sendBroadcast(intent);
    }

    @Override
    public void dispose() {
        if (compositeDisposable != null)
        {
            compositeDisposable.dispose();
            // Clearing the field lets a later addDisposable start a fresh CompositeDisposable,
            // because a disposed one would immediately dispose anything added to it.
            compositeDisposable = null;
        }
    }

    public void addDisposable(Disposable d)
    {
        // Created lazily on the first add, so a presenter with no subscriptions never allocates
        // one.
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(d);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void dealReceive(String action, Result result) {
        mLoadingDialog.done();
    }

    @Override
    public void onResetSign(String action, Result result, int errno)
    {
        mLoadingDialog.done();
    }

    @Override
    public void onError(String action, Result result)
    {
        mLoadingDialog.done();
    }

    public ACache getBodeACAche() {
        return mBodeACAche;
    }

    protected M getBodeModel() {
        return mBodeMO;
    }

    protected IVIEW getBodeUI() {
        return mBodeUI;
    }
}
