/*
 * Backs the circle feedback screen by loading FAQ questions for a type and submitting one feedback
 * entry, each as a CircleFeedbackModel Rx request. Each subscription is handed to addDisposable,
 * and each transport error is shown as a toast. A question list reaches the view only on status
 * 200. A submission shows the server message as a toast in every case and closes the screen only
 * on 200. The presenter extends FgPresenter and builds its model from the view's current activity
 * and the Retrofit service in bodeServer.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.FAQListData;
import com.zaldenia.uzan.fragment.contract.ICircleFeedBackContract;
import com.zaldenia.uzan.fragment.model.CircleFeedbackModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class CircleFeedbackPresenter extends FgPresenter<IUZService, CircleFeedbackModel, ICircleFeedBackContract.ICircleFeedBackView>
        implements ICircleFeedBackContract.ICircleFeedBackPresenter {
    public CircleFeedbackPresenter(ICircleFeedBackContract.ICircleFeedBackView bodeUI,
                                   IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected CircleFeedbackModel onModel() {
        return new CircleFeedbackModel(getBodeUI().curActivity(),
                bodeServer, this);
    }

    @Override
    public void getCircleFeedBackQuestion(String type) {
        // The type string is passed unchanged to the model.
        getBodeModel().getCircleFeedBackQuestion(type)
                .subscribe(new BaseObserver<Result<List<FAQListData>>>(
                        getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<List<FAQListData>> t) {
                        // A null reply is ignored. A non-200 status is also dropped without a
                        // toast, so the view keeps its previous list. The whole Result, not just
                        // its data, is passed to update.
                        if (t == null) return;
                        if (t.getStatusCode() == 200) {
                            getBodeUI().update(t);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(getBodeUI().curContext(), error);

                    }
                });

    }

    @Override
    public void submitCircleFeedBack(long circleId, String circleName, String checkQuestions, String desc,
                                     String img ) {
        // checkQuestions, desc and img are plain strings and are passed unchanged to the model,
        // along with circleId and circleName.
        getBodeModel().submitCircleFeedBack(circleId, circleName, checkQuestions, desc,img)
                .subscribe(new BaseObserver<Result>(
                        getBodeUI().curContext(), false) {


                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);

                    }

                    @Override
                    public void onSuccess(Result t) {
                        if (t == null) return;
                        // The server message is shown before the status check, so the user sees it
                        // on success and on failure. Only status 200 then calls finishAct.
                        ToastUtil.showToast(getBodeUI().curContext(), t.getMessage()
                        );
                        if (t.getStatusCode() == 200) {
                            getBodeUI().finishAct();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A transport error leaves the screen open and only shows the error
                        // string.
                        ToastUtil.showToast(getBodeUI().curContext(), error);
                    }
                });
    }
}
