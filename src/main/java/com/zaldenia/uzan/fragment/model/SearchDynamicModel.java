package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.fragment.contract.ISearchDynamicContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Model of the dynamic search tab.
 */
public class SearchDynamicModel extends Model<IUZService, ISearchDynamicContract.ISearchDynamicPresenter> implements ISearchDynamicContract.ISearchDynamicModel {

    public SearchDynamicModel(Activity context, IRetrofitService<IUZService> mRetrofitService, ISearchDynamicContract.ISearchDynamicPresenter presenter) {
        super(context, mRetrofitService, presenter);
    }

    /**
     * 搜索动态 (the presenters pass key, type, circle id, page, page size in this order)
     *
     * @param keyWord     search key
     * @param typeId      search type (1 = dynamics)
     * @param circleId    the circle to search in; 0 or less searches everywhere
     * @param currentPage page, from 1
     * @param pageSize    rows per page
     */
    @Override
    public Observable<Result<CommonListBean<CircleInfo>>> getSearchData(String keyWord, int typeId, long circleId, int currentPage, int pageSize) {
        if (circleId > 0) {
            return onBodeServer().buildService().requestCircleSearchDynamic(keyWord, typeId, circleId, currentPage, pageSize)
                    .compose(RxSchedulers.ioMain());
        }
        return onBodeServer().buildService().requestSearchDynamic(keyWord, typeId, circleId, currentPage, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 动态操作 (like, dislike, share, comment)
     */
    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter) {
        return onBodeServer().buildService()
                .requestDynamicOperator(parameter.getRecodIdentifier(), parameter.isExpendEnergy(),
                        parameter.getOperatorType(), parameter.getContextType(), parameter.getTargetUserId())
                .compose(RxSchedulers.ioMain());
    }
}
