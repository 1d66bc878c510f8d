package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.SearchHotResult;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.contract.IDefaultSearchHotConstract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Model of the search start page: hot keywords from the server, history from the local
 * DataCache. The long argument is the circle id of an in-circle search (0 or less: the general
 * search), which picks the hot words and the history list.
 */
public class SearchDefaultHotModel extends Model<IUZService, IDefaultSearchHotConstract.IDefaultSearchPresenter> implements IDefaultSearchHotConstract.IDefaultSearchModel {

    public SearchDefaultHotModel(Activity context, IRetrofitService<IUZService> mRetrofitService, IDefaultSearchHotConstract.IDefaultSearchPresenter presenter) {
        super(context, mRetrofitService, presenter);
    }

    /**
     * 请求搜索热词
     */
    @Override
    public Observable<Result<List<SearchHotResult>>> getDefaultSearchData(int type, long circleId) {
        return onBodeServer().buildService().requestSearchHot(type, circleId).compose(RxSchedulers.ioMain());
    }

    /**
     * Stored search keywords, newest first.
     */
    @Override
    public Observable<List<String>> getSearchHistory(long circleId) {
        return Observable.fromCallable(() -> circleId > 0
                ? DataCache.getInstance().getCircleSearchHistory()
                : DataCache.getInstance().getSearchHistory())
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Forgets the stored keywords; emits true when done.
     */
    @Override
    public Observable<Boolean> clearSearchHistory(long circleId) {
        return Observable.fromCallable(() -> {
            if (circleId > 0) {
                DataCache.getInstance().clearCircleSearchHistory();
            } else {
                DataCache.getInstance().clearSearchHistory();
            }
            return Boolean.TRUE;
        }).compose(RxSchedulers.ioMain());
    }
}
