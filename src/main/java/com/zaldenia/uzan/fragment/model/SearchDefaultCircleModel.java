package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.bean.SearchCircleBean;
import com.zaldenia.uzan.fragment.contract.IDefaultSearchCircleConstract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Model of the circle search tab.
 */
public class SearchDefaultCircleModel extends Model<IUZService, IDefaultSearchCircleConstract.IDefaultSearchCirclePresenter> implements IDefaultSearchCircleConstract.IDefaultSearchCircleModel {

    public SearchDefaultCircleModel(Activity context, IRetrofitService<IUZService> mRetrofitService, IDefaultSearchCircleConstract.IDefaultSearchCirclePresenter presenter) {
        super(context, mRetrofitService, presenter);
    }

    /**
     * 搜索圈子
     *
     * @param keyWord     search key
     * @param typeId      search type (2 = circles)
     * @param currentPage page, from 1
     * @param pageSize    rows per page
     */
    @Override
    public Observable<Result<CommonListBean<SearchCircleBean>>> getSearchData(String keyWord, int typeId, int currentPage, int pageSize) {
        return onBodeServer().buildService().requestSearchCircle(keyWord, typeId, currentPage, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 关注圈子
     *
     * @param targetId      the circle's id
     * @param beAttentionId its uuid (not sent)
     * @param type          CIRCLE
     */
    @Override
    public Observable<Result<DynamicOperatorResult>> doFollow(long targetId, String beAttentionId, String type) {
        return onBodeServer().buildService().postDofollow(targetId, type).compose(RxSchedulers.ioMain());
    }

    /**
     * 查询是否实名认证
     */
    @Override
    public Observable<Result<RealNameResultBean>> isRealName(long userId) {
        return onBodeServer().buildService().isRealName(userId).compose(RxSchedulers.ioMain());
    }
}
