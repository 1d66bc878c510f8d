/*
 * Submits feedback text through FeedBackModel and closes the feedback screen once the server
 * confirms it. Confirmation needs two checks to pass: the outer Result status and the status
 * string inside FeedBackData. The subscription is tracked through addDisposable, and transport
 * errors are shown as toasts.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.FeedBackContract;
import com.zaldenia.uzan.activity.model.FeedBackModel;
import com.zaldenia.uzan.bean.FeedBackData;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class FeedBackPresenter extends Presenter<IUZService, FeedBackModel, FeedBackContract.IFeedBackView> implements FeedBackContract.IFeedBackPresenter {

    public FeedBackPresenter(FeedBackContract.IFeedBackView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected FeedBackModel onModel() {
        return new FeedBackModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void feedBackSubmit(String content) {
        getBodeModel().feedBackSubmit(content).subscribe(new BaseObserver<Result<FeedBackData>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FeedBackData> result) {
                // A null result shows a fixed failure toast instead of reading any field.
                if (result == null) {
                    ToastUtil.showToast(getBodeUI().curContext(), "反馈失败");
                } else {
                    if (result.getStatusCode() == 200) {
                        // The inner status is a String compared against "200". For example, an
                        // outer 200 with an inner "500", or with null data, shows nothing and
                        // leaves the screen open. Both at 200 toasts resultMsg and finishes the
                        // activity.
                        if (result.getData() != null && result.getData().getStatusCode().equals("200")) {
                            ToastUtil.showToast(getBodeUI().curActivity(), result.getData().getResultMsg());
                            getBodeUI().curActivity().finish();
                        }
                    } else {
                        ToastUtil.showToast(getBodeUI().curActivity(), result.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
