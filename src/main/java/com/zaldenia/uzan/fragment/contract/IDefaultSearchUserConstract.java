/*
 * Declares the contract for the user tab of a search: paged SearchUserBean results and following a
 * user from the list by position.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.SearchUserBean;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IDefaultSearchUserConstract {
    interface IDefaultSearchUserView extends IContract.IFgView{
        /**
         * Takes CommonListBean without a type argument, while the model's result is
         * CommonListBean<SearchUserBean>.
         */
        void setDefaultSearchUser(CommonListBean data);
        void updateFollowStatus(DynamicOperatorResult result, int position);
    }

    interface IDefaultSearchUserPresenter extends IContract.IFgPresenter {
        void getSearchData(String keyWord, int typeId, long circleId, int currentPage, int pageSize);
        /**
         * pos is handed back through updateFollowStatus. The model's doFollow also takes a String
         * type that this method lacks, so the presenter supplies it.
         */
        void doFollow(long userId, String userUuid, int pos);
    }

    interface IDefaultSearchUserModel extends IContract.IModel {
        Observable<Result<CommonListBean<SearchUserBean>>> getSearchData(String keyWord, int typeId, long circleId, int currentPage, int pageSize);
        Observable<Result<DynamicOperatorResult>> doFollow(long userId, String userUuid,String type);
    }
}
