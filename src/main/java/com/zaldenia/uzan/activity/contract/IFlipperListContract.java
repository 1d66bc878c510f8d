/*
 * Declares the model, presenter and view roles for a paged notice list. The model's
 * getFlipperInfoList returns an RxJava Observable of a Result that wraps a CommonListBean of
 * NoticeInfo. The presenter's method of the same name returns void, and the view's
 * updateFlipperList takes a plain List of NoticeInfo instead of the wrapping bean.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.NoticeInfo;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IFlipperListContract {
    interface IFlipperListModel extends IContract.IModel {
        Observable<Result<CommonListBean<NoticeInfo>>> getFlipperInfoList(int currentPage,
                                                                         int pageSize, long circleId);
    }

    interface IFlipperListPresenter extends IContract.IPresenter {
        void getFlipperInfoList(int currentPage, int pageSize, long circleId);
    }

    interface IFlipperListView extends IContract.IView {
        void updateFlipperList(List<NoticeInfo> info);
    }
}
