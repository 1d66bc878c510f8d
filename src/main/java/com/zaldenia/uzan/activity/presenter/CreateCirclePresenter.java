/*
 * Backs the create-circle screen: it loads circle types, submits a new circle, searches circles by
 * type page by page, and sends a follow request tied to a list position. Each method gets an
 * observable from CreateCircleModel, which onModel builds from the view's activity, the inherited
 * service and this presenter. It then subscribes a BaseObserver and registers the subscription
 * through addDisposable. Replies reach the view through getBodeUI, and each error becomes a toast
 * of the observer's message.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.ICreateCircleConstract;
import com.zaldenia.uzan.activity.model.CreateCircleModel;
import com.zaldenia.uzan.bean.CircleType;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class CreateCirclePresenter extends Presenter<IUZService, CreateCircleModel, ICreateCircleConstract.ICreateCircleView>
        implements ICreateCircleConstract.ICreateCirclePresenter {


    public CreateCirclePresenter(ICreateCircleConstract.ICreateCircleView iCreateCircleView, IRetrofitService<IUZService> bodeServer) {
        super(iCreateCircleView, bodeServer);
    }

    @Override
    protected CreateCircleModel onModel() {
        return new CreateCircleModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void doGetCirType() {
        getBodeModel().postCirType().subscribe(new BaseObserver<Result<ArrayList<CircleType>>>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<ArrayList<CircleType>> result) {
                // Data goes to the view with no status or null check. onUpdateCirType can
                // therefore receive null, or a list from a non-200 reply.
                getBodeUI().onUpdateCirType(result.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void doCreateCircle(String name, int type, String circleIndustryType, String circleIndustryTypeName, String applyReasons, String circleHeadUrl) {
        // All six fields pass to the model unchanged, and none is validated here.
        getBodeModel().postCreateCircle(name, type, circleIndustryType, circleIndustryTypeName, applyReasons, circleHeadUrl).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result model) {
                // Any non-null reply shows the server message. The screen is finished only when the
                // status code is 200.
                if (model == null) return;
                ToastUtil.showToast(getBodeUI().curContext(), model.getMessage());
                if (model.getStatusCode() == 200)
                    getBodeUI().finishAct();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });

    }

    @Override
    public void getCircleByType(long typeId, int page, int pageSize, String searchName) {
        getBodeModel().getCircleByTypeN(typeId, page, pageSize, searchName).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowCircle> model) {
                // This method reads success from getStatus, while the other methods read
                // getStatusCode. On 200 only the list inside FollowCircle reaches updateCircle,
                // and null data is skipped.
                if (model.getStatus() == 200) {
                    FollowCircle result = model.getData();
                    if (result != null)
                        getBodeUI().updateCircle(result.getList());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void dofollow(long followId, String uuid, String type, int pozition) {
        // pozition is not sent with the request. The observer captures it and hands it back
        // unchanged, so a call with 3 ends in updateFollowStatus(data, 3).
        getBodeModel().postDofollow(followId, uuid, type)
                .subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<DynamicOperatorResult> model) {
                        // On 200 the data is passed on without a null check. Any other status
                        // shows the server's message instead.
                        if (model.getStatusCode() == 200)
                            getBodeUI().updateFollowStatus(model.getData(), pozition);
                        else
                            ToastUtil.showToast(getBodeUI().curContext(), model.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }
}
