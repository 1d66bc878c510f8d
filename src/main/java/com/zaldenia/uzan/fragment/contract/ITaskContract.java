/*
 * Links a task screen's getTaskList(type) to a model returning
 * Observable<Result<ArrayList<TaskInfo>>>. The view's update takes the raw Result, so the TaskInfo
 * list reaches it untyped.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.TaskInfo;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ITaskContract {

    interface ITaskView extends IContract.IFgView {
        void update(Result data);
    }

    interface ITaskPresenter extends IContract.IFgPresenter {
        void getTaskList(String type);
    }


    interface ITaskModel extends IContract.IModel {
        Observable<Result<ArrayList<TaskInfo>>> getTaskList(String type);
    }

}
