/*
 * Sends the user id and page settings to the model and, on a good reply, gives the page of
 * followed circles to the view. A non-200 status gives the view nothing.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.ICircleCardConstract;
import com.zaldenia.uzan.activity.model.CircleCardModel;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

/**
 * Presenter that loads one page of a user's followed circles for the circle card view.
 */
public class CircleCardPresenter extends Presenter<IUZService, CircleCardModel, ICircleCardConstract.ICircleCardView> implements ICircleCardConstract.ICircleCardPresenter {

    public CircleCardPresenter(ICircleCardConstract.ICircleCardView bodeUI, IRetrofitService<IUZService> IUZService) {
        super(bodeUI, IUZService);
    }

    /**
     * Creates the model with the view's activity, the inherited bodeServer and this presenter.
     */
    @Override
    protected CircleCardModel onModel() {
        return new CircleCardModel(getBodeUI().curActivity(), bodeServer, this);
    }

    /**
     * pageNum and pageSize are passed through unchanged, and this presenter keeps no paging state
     * of its own.
     */
    @Override
    public void doGetFollowCircle(long userId, int pageNum, int pageSize) {
        getBodeModel().postGetFollowCircle(userId, pageNum, pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            // Status is read with getStatus() here. A 200 with null data shows the server's
            // message instead of updating the view.
            @Override
            public void onSuccess(Result<FollowCircle> result) {
                if (result.getStatus() == 200) {
                    if (result.getData() == null) {
                        ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                        return;
                    }
                    getBodeUI().updateFollowCircleData(result.getData());
                }

            }

            @Override
            public void onError(String m) {
                ToastUtil.showToast(getBodeUI().curContext(), m);
            }
        });
    }
}
