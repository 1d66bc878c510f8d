/*
 * Declares the roles for a search screen that queries by key, type and circle with paging, and
 * that runs operations on results. getSearchData arguments keep the same order from presenter to
 * model. The model returns CommonListBean<CircleInfo>, and the view's setDefaultSearchUser takes a
 * raw CommonListBean.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * <p>Package: com.zaldenia.uzan.fragment.contract</p>
 * <p>Class: ISearchDynamicContract.java</p>
 * <p>搜索的契约类</p>
 *
 */

public interface ISearchDynamicContract {
	
	interface ISearchDynamicView extends IContract.IFgView {
		void setDefaultSearchUser(CommonListBean data);

		void updateOperatorResult(DynamicOperatorResult result, int position);
	}
	
	interface ISearchDynamicPresenter extends IContract.IFgPresenter {
		void getSearchData(String searchKey, int type, long circleId, int currentPage, int pageSize);
		/**
		 * position is not part of the model call, so the presenter holds it and passes it back
		 * through updateOperatorResult.
		 */
		void requestDynamicFun(DynamicOperatorParameter parameter, int position);
	}
	
	interface ISearchDynamicModel extends IContract.IModel {
		Observable<Result<CommonListBean<CircleInfo>>> getSearchData(String searchKey, int type, long circleId, int currentPage, int pageSize);

		Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter);
	}
}
