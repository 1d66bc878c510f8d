/*
 * Presenter that loads the task list of a given type through TaskModel and passes a successful
 * reply to the view. The subscription goes to the base presenter's disposables. Status 200 hands
 * the whole Result to update, and other codes show the server message as a toast.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.TaskInfo;
import com.zaldenia.uzan.fragment.contract.ITaskContract;
import com.zaldenia.uzan.fragment.model.TaskModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class TaskPresenter extends FgPresenter<IUZService, TaskModel, ITaskContract.ITaskView>
        implements ITaskContract.ITaskPresenter {

    public TaskPresenter(ITaskContract.ITaskView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected TaskModel onModel() {
        // The model gets the view's current activity, the shared service and this presenter.
        return new TaskModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getTaskList(String type) {
        // Loads tasks for type. The subscription is registered with addDisposable.
        getBodeModel().getTaskList(type).subscribe(new BaseObserver<Result<ArrayList<TaskInfo>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<ArrayList<TaskInfo>> bean) {
                // A null result ends here without updating the view or showing a message.
                if (bean == null) {
                    return;
                }

                if (bean.getStatusCode() == 200) {
                    // The view receives the full Result, not just its data list.
                    getBodeUI().update(bean);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), bean.getMessage());
                }

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
