/*
 * Declares one call: the model's getEditList pages through EditListBean entries filtered by an int
 * auditStatus, and returns them as an Observable of a Result that wraps a PageInfo. The view and
 * presenter interfaces add no methods of their own.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.EditListBean;
import com.zaldenia.uzan.bean.PageInfo;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IMyArticleContract {
    interface IMyArticleModel extends IContract.IModel {
        Observable<Result<PageInfo<EditListBean>>> getEditList(int pageIndex, int pageSize,
                                                               int auditStatus);
    }

    interface IMyArticleView extends IContract.IView {

    }

    interface IMyArticlePresenter extends IContract.IPresenter {

    }
}
