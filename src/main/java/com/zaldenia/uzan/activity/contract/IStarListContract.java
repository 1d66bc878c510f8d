/*
 * Pages through a circle's StarInfo records and deletes one. The model returns an Observable of a
 * paged CommonListBean or of a raw Result. The view takes the unwrapped list or a position.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.StarInfo;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IStarListContract {
    interface IStarListView extends IContract.IView {
        void updateStarList(List<StarInfo> starInfoList);
        void deleteSuccess(int position);
    }

    interface IStarListModel extends IContract.IModel {
        Observable<Result<CommonListBean<StarInfo>>> getStarInfoList(int page, int pageSize, long circleId);
        Observable<Result> deleteStarInfo(StarInfo starInfo);
    }
    interface IStarListPresenter extends  IContract.IPresenter {
        void getStarInfoList(int page, int pageSize, long circleId);
        /**
         * position is not passed to the model's deleteStarInfo. Its type matches the view's
         * deleteSuccess(int).
         */
        void deleteStarInfo(StarInfo starInfo, int position);
    }
}
