/*
 * Fetches the energy spending history a page at a time, and the detail of a single post, for the
 * energy history presenter. getMyExpend uses buildService(). requestPostDetail uses
 * buildHeaderService(null) and adds a user id read from DataCache. Both return the Observable
 * after the RxSchedulers.ioMain() transformer.
 */
package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.EnergyCostBean;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.contract.IEnergyHistoryContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class EnergyModel extends Model<IUZService, IEnergyHistoryContract.IEnergyPresenter> implements IEnergyHistoryContract.IEnergyModel {
    public EnergyModel(Activity context, IRetrofitService<IUZService> mRetrofitService, IEnergyHistoryContract.IEnergyPresenter mPresenter) {
        super(context, mRetrofitService, mPresenter);
    }


    /**
     * type is sent alongside the paging values, and the page arrives wrapped in
     * CommonListBean<EnergyCostBean>.
     */
    @Override
    public Observable<Result<CommonListBean<EnergyCostBean>>> getMyExpend(int pageNum,int pageSize,int type) {
        return onBodeServer().buildService()
                .getMyExpend(pageNum,pageSize,type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 动态详情
     *
     * @param id
     * @return
     */
    @Override
    public Observable<Result<PostDetailBean>> requestPostDetail(String id) {
        // When no login bean is cached, the id sent is 0, so the request still goes out. With a
        // cached login whose id is 42, 42 is sent.
        return onBodeServer().buildHeaderService(null)
                .requestDynamicDetailInfo(id, DataCache.getInstance().getmLoginBean() == null ? 0 : DataCache.getInstance().getmLoginBean().getId())
                .compose(RxSchedulers.ioMain());
    }

}
