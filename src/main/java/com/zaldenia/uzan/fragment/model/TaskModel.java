/*
 * Fetches the task centre lists for its presenter. getTaskList builds the IUZService through the
 * base Model and asks it for one list type. It returns the Observable with RxSchedulers.ioMain()
 * composed on, and the presenter subscribes to it.
 */
package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.TaskInfo;
import com.zaldenia.uzan.fragment.contract.ITaskContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Model of the task centre lists.
 */
public class TaskModel extends Model<IUZService, ITaskContract.ITaskPresenter> implements ITaskContract.ITaskModel {

    public TaskModel(Activity context, IRetrofitService<IUZService> mRetrofitService, ITaskContract.ITaskPresenter presenter) {
        super(context, mRetrofitService, presenter);
    }

    /**
     * 任务列表
     *
     * @param type task list type: "0" new-user tasks, "1" daily tasks
     */
    @Override
    public Observable<Result<ArrayList<TaskInfo>>> getTaskList(String type) {
        // The type string goes to the service unchecked, so values other than "0" and "1" are sent
        // to the server as they are.
        return onBodeServer().buildService().getTaskList(type).compose(RxSchedulers.ioMain());
    }
}
