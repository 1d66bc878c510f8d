/*
 * Contract for searching user accounts within a circle and binding or deleting them. The model
 * works per circleId and per SearchUserBean. The presenter adds a list position to the bind and
 * delete calls so the view can update the affected row.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.SearchUserBean;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IBindStarAccountContract   {
    interface IBindStarAccountView extends IContract.IView {
        /**
         * Receives a plain List, while the model emits a CommonListBean of SearchUserBean. Any
         * unwrapping happens between the two.
         */
        void updateBindUserAccount(List<SearchUserBean> data);

        /**
         * The position comes from the presenter's bindUserStarSuccess, because the model call has
         * no position parameter.
         */
        void bindUserStarSuccess(int position);

        void deleteSuccess(int position);

    }
    interface IBindStarAccountModel extends IContract.IModel {
        Observable<Result<CommonListBean<SearchUserBean>>> getUserInfoList(int currPage, int pageSize, String searchKey,long circleId);

        Observable<Result> bindUserStarSuccess(long circleId, SearchUserBean bean);

        /**
         * The argument order is reversed from bindUserStarSuccess: the bean comes first and
         * circleId second. Callers should check the order when switching between the two.
         */
        Observable<Result> deleteStarInfo(SearchUserBean bean, long circleId);
    }
    interface IBindStarAccountPresenter extends IContract.IPresenter {
        void getUserInfoList(int currPage, int pageSize,String searchKey,long circleId);

        void bindUserStarSuccess(long circleId, SearchUserBean bean, int position);

        void deleteStarInfo(SearchUserBean bean, long circleId, int position);
    }
}
