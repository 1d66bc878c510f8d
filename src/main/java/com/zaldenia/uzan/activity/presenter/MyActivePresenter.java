/*
 * Backs the "my activities" view. It pages through the user's joined activities by passing the
 * paging and status arguments to ActiveModel and giving each status-200 Result to the view. The
 * subscription is registered with addDisposable, and transport errors become toasts.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IMyActiveContract;
import com.zaldenia.uzan.activity.model.ActiveModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class MyActivePresenter
        extends Presenter<IUZService, ActiveModel, IMyActiveContract.IMyActiveView>
        implements IMyActiveContract.IMyActivePresenter {

    public MyActivePresenter(IMyActiveContract.IMyActiveView pUI, IRetrofitService<IUZService> retrofit) {
        super(pUI, retrofit);
    }

    @Override
    protected ActiveModel onModel() {
        // The model gets the current activity, the retrofit service and this presenter.
        return new ActiveModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void onReloadClick() {

    }

    @Override
    public void onReloadClick(int navId) {

    }

    /**
     * currPage, pageSize, total and activityStatus go to the model unchanged. A null result shows a
     * toast and stops. Only status 200 reaches doUpdateData, which gets the whole Result; other
     * statuses show nothing.
     */
    @Override
    public void myJoinActive(int currPage, int pageSize, int total, int activityStatus) {
        getBodeModel().myJoinActive(currPage, pageSize, total, activityStatus)
                .subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        if (result == null) {
                            ToastUtil.showToast(getBodeUI().curContext(), "");
                            return;
                        }
                        if (result.getStatusCode() == 200) {
                            getBodeUI().doUpdateData(result);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Transport or parsing failures reported by BaseObserver show its message
                        // as a toast.
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }
}
