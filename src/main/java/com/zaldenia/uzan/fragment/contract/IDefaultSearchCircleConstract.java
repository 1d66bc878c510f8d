/*
 * Declares the contract for the circle tab of a search: paged results as
 * CommonListBean<SearchCircleBean>, following a circle by list position, and a real-name check.
 * The model's isRealName returns Result<RealNameResultBean>, but this view interface declares no
 * method of its own that takes that bean.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.bean.SearchCircleBean;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IDefaultSearchCircleConstract {
    interface IDefaultSearchCircleView extends IContract.IFgView{
        void setDefaultSearchCircle(CommonListBean<SearchCircleBean> data);
        void updateFollowStatus(DynamicOperatorResult result, int position);
    }

    interface IDefaultSearchCirclePresenter extends IContract.IFgPresenter {
        void getSearchData(String keyWord, int typeId, int currentPage, int pageSize);
        /**
         * The model's doFollow also needs a String type, which this signature omits, so the
         * presenter fills it in; pos is returned through updateFollowStatus.
         */
        void doFollow(long targetId, String beAttentionId,  int pos);
        void isRealName(long userId);
    }

    interface IDefaultSearchCircleModel extends IContract.IModel {
        Observable<Result<CommonListBean<SearchCircleBean>>> getSearchData(String keyWord, int typeId, int currentPage, int pageSize);
        Observable<Result<DynamicOperatorResult>> doFollow(long targetId, String beAttentionId,String type);
        Observable<Result<RealNameResultBean>> isRealName(long userId);
    }
}
