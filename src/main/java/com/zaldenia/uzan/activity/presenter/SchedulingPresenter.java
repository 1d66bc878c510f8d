/*
 * Publishes a DynamicParameter or saves it as a draft through the SchedulingModel. publicDaynamic
 * first checks required fields on the client and returns at the first missing one with a toast, so
 * no request is sent until the parameter passes every check. saveDynamicToDraft skips these checks
 * and forwards the parameter together with a saveType. Both methods subscribe with a BaseObserver
 * and register the subscription through addDisposable. On status 200 they call back into the view;
 * otherwise they toast the server message.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.ISchedulingContract;
import com.zaldenia.uzan.activity.model.SchedulingModel;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

/**
 * 调度中心-业务层
 */
public class SchedulingPresenter extends Presenter<IUZService, SchedulingModel, ISchedulingContract.ISchedulingView> implements ISchedulingContract.ISchedulingPresenter {

    public SchedulingPresenter(ISchedulingContract.ISchedulingView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected SchedulingModel onModel() {
        return new SchedulingModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void publicDaynamic(DynamicParameter parameter) {
        // Checks run in this order and stop at the first failure: start time, starting point, then
        // end point and vehicle only when scheduling is 1.
        if (StringUtil.isEmpty(parameter.getStartTime())) {
            ToastUtil.showToast(getBodeUI().curContext(), "请选择活动时间");
            return;
        }
        if (StringUtil.isEmpty(parameter.getStartingPoint())) {
            ToastUtil.showToast(getBodeUI().curContext(), "请输入活动开始地点");
            return;
        }
        // With scheduling at any value but 1, an empty end point or vehicle is still sent. For
        // example, scheduling 2 with no vehicle passes.
        if (parameter.getScheduling() == 1) {
            if (StringUtil.isEmpty(parameter.getEndPoint())) {
                ToastUtil.showToast(getBodeUI().curContext(), "请输入活动终点");
                return;
            }
            if (StringUtil.isEmpty(parameter.getVehicle())) {
                ToastUtil.showToast(getBodeUI().curContext(), "请输入交通工具");
                return;
            }
        }
        getBodeModel().publishDynamic(parameter).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), true) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result bodeResult) {
                if (bodeResult.getStatusCode() == 200) {
                    // The view gets no data here, only the signal that publishing succeeded.
                    getBodeUI().requestSchedulingView();
                } else {
                    // Prefixing "" turns a null message into the text null rather than passing
                    // null to the toast.
                    ToastUtil.showToast(getBodeUI().curContext(), "" + bodeResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    /**
     * 保存动态到草稿箱
     */
    @Override
    public void saveDynamicToDraft(DynamicParameter parameter, int saveType) {
        // No field checks run here, so an incomplete parameter can still be saved; saveType goes
        // to the model unchanged.
        getBodeModel().saveDynamicToDraft(parameter, saveType).subscribe(new BaseObserver<Result<Boolean>>(getBodeUI().curContext(), true) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<Boolean> bodeResult) {
                if (bodeResult.getStatusCode() == 200) {
                    // The view receives both the Boolean data and the server message, and no toast
                    // is shown on this path.
                    getBodeUI().saveDraftSuccess(bodeResult.getData(), bodeResult.getMessage());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), "" + bodeResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
