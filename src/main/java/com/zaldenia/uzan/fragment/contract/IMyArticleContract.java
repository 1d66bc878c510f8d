package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.EditListBean;
import com.zaldenia.uzan.bean.PageInfo;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * <p>Package: com.zaldenia.uzan.fragment.contract</p>
 * <p>Class: IMyArticleContract.java</p>
 *
 */

public interface IMyArticleContract {

    /**
     * Presenter side of the article list. page, pagesize, sortType and editstatus go to the model's
     * getEditList in this same order.
     */
    interface IMyArticlePresenter extends IContract.IFgPresenter {

        void getEditList(int page,int pagesize,int sortType,int editstatus);

        /**
         * Takes the whole bean, while the model's deleteEdit wants ugcId, ugcEditId and type as
         * separate values, so the presenter has to pull those out of the bean.
         */
        void deleteEdit(EditListBean bean);
	}
    interface IMyArticleView extends IContract.IFgView {
        void updateRecyclerView(List<EditListBean> editData);
        void loadNoMoreDate();
        /**
         * Receives the same bean type that deleteEdit was given, not a list position.
         */
        void delSuccess(EditListBean bean);
    }


    interface IMyArticleModel extends IContract.IModel {
        Observable<Result<PageInfo<EditListBean>>> getEditList(int page, int pagesize, int sortType, int editStatus);

        Observable<Result> deleteEdit(String ugcId,String ugcEditId,int type);
    }

}
