/*
 * Declares the contract for an energy spending history. getMyExpend pages through EnergyCostBean
 * records for an operatorType; the model returns them in a CommonListBean inside a Result, and
 * updateData takes the plain List. getPostDetailData reaches the model's requestPostDetail, but
 * this view declares no method taking a PostDetailBean.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.EnergyCostBean;
import com.zaldenia.uzan.bean.PostDetailBean;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IEnergyHistoryContract {
    interface IEnergyView extends IContract.IFgView{
        void updateData(List<EnergyCostBean> data);
    }

    interface IEnergyPresenter extends IContract.IFgPresenter {
        void getMyExpend(int currentPage, int pageSize, int operatorType);
        void getPostDetailData(String postId);
    }

    interface IEnergyModel extends IContract.IFgModel {
        Observable<Result<CommonListBean<EnergyCostBean>>> getMyExpend(int currentPage, int pageSize,  int operatorType);
        Observable<Result<PostDetailBean>> requestPostDetail(String postId);
    }
}
