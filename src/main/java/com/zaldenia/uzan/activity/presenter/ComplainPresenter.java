/*
 * Backs the complaint screen: it loads the complaint list and the mark labels, sends a complaint,
 * and sets or changes a shield on a target. Each method gets an observable from ComplainModel,
 * which onModel builds from the view's activity, the inherited service and this presenter. It then
 * subscribes a BaseObserver that hands its subscription to addDisposable. The two loads pass 200
 * replies to doUpdateData. The writes show a toast and, on 200, leave the screen through
 * ActivityUtil.goBack. An error from any call becomes a toast of the observer's message.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IComplainContract;
import com.zaldenia.uzan.activity.model.ComplainModel;
import com.zaldenia.uzan.bean.ComplainBean;
import com.zaldenia.uzan.bean.LabelBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.mvp.impl.Presenter;

public class ComplainPresenter extends Presenter<IUZService, ComplainModel, IComplainContract.IComplainView>
        implements IComplainContract.IComplainPresenter {


    public ComplainPresenter(IComplainContract.IComplainView iComplainView, IRetrofitService<IUZService> bodeServer) {
        super(iComplainView, bodeServer);
    }

    @Override
    protected ComplainModel onModel() {
        return new ComplainModel(getBodeUI().curActivity(), bodeServer, this);
    }


    @Override
    public void doGetComplainList() {
        getBodeModel().getComplainList().subscribe(new BaseObserver<Result<ComplainBean>>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<ComplainBean> model) {

                // Null data is dropped first, and then only status 200 reaches doUpdateData. Any
                // other reply produces no toast.
                if (model.getData() == null) return;
                if (model.getStatusCode() == 200) {
                    getBodeUI().doUpdateData(model);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    /**
     * Submits a complaint. The boxed type is passed to the model as given, null included.
     */
    @Override
    public void doComplain(Integer type, String targetUgcId, long targetUserId, String question, String replenishQuestion) {
        getBodeModel().complain(type, targetUgcId, targetUserId, question, replenishQuestion)
                .subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {

                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result model) {
                        // A 200 reply counts as success whether or not it carries data; other
                        // replies without data end here.
                        if (model.getData() == null && model.getStatusCode() != 200)
                            return;
                        // On 200 the toast appears before the screen closes. A non-200 reply that
                        // carries data passes the check above, but no branch handles it, so
                        // nothing is shown.
                        if (model.getStatusCode() == 200) {
                            ToastUtil.showToast(getBodeUI().curContext(), "举报成功!");
                            // This method goes back through curActivity. doShieldData and
                            // doModifyTactic use the cast context instead.
                            ActivityUtil.goBack(getBodeUI().curActivity());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }

    @Override
    public void doListUserMarkLabel() {
        // The whole label list, as Result<List<LabelBean>>, goes to doUpdateData, the same method
        // name the complaint list reply uses. Its null and status filtering matches
        // doGetComplainList.
        getBodeModel().getUserMarkList()
                .subscribe(new BaseObserver<Result<List<LabelBean>>>(getBodeUI().curContext(), false) {

                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<List<LabelBean>> model) {
                        if (model.getData() == null) return;
                        if (model.getStatusCode() == 200) {
                            getBodeUI().doUpdateData(model);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }

    @Override
    public void doShieldData(long targetId, long circleId, int markType, String labelNames, String tactics) {
        // There is no null-data check here, so the status code alone decides between closing the
        // screen and showing the server's message.
        getBodeModel().shieldData(targetId, circleId, markType, labelNames, tactics)
                .subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {

                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result model) {
                        if (model.getStatusCode() == 200) {
                            ToastUtil.showToast(getBodeUI().curContext(), "设置屏蔽成功!");
                            // The current context is cast to BaseActivity. This path therefore
                            // needs the view's context to be a BaseActivity instance, or the cast
                            // throws ClassCastException.
                            ActivityUtil.goBack((BaseActivity) getBodeUI().curContext());
                        } else {
                            ToastUtil.showToast(getBodeUI().curContext(), model.getMessage());
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }

    @Override
    public void doModifyTactic(String markId, String tacticType) {

        // Works the same way as doShieldData but with a different fixed toast on 200. A 200 reply
        // shows the toast and goes back. A 400 reply keeps the screen open and shows
        // model.getMessage().
        getBodeModel().modifyTactic(markId, tacticType).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result model) {
                if (model.getStatusCode() == 200) {
                    ToastUtil.showToast(getBodeUI().curContext(), "重新设置屏蔽成功!");
                    ActivityUtil.goBack((BaseActivity) getBodeUI().curContext());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), model.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
