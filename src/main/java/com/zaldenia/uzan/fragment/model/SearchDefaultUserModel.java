package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.SearchUserBean;
import com.zaldenia.uzan.fragment.contract.IDefaultSearchUserConstract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Model of the user search tab.
 */
public class SearchDefaultUserModel extends Model<IUZService, IDefaultSearchUserConstract.IDefaultSearchUserPresenter> implements IDefaultSearchUserConstract.IDefaultSearchUserModel {

    public SearchDefaultUserModel(Activity context, IRetrofitService<IUZService> mRetrofitService, IDefaultSearchUserConstract.IDefaultSearchUserPresenter presenter) {
        super(context, mRetrofitService, presenter);
    }

    /**
     * 搜索用户
     *
     * @param keyWord     search key
     * @param typeId      search type (3 = users)
     * @param circleId    the circle to search in; 0 or less searches everywhere
     * @param currentPage page, from 1
     * @param pageSize    rows per page
     */
    @Override
    public Observable<Result<CommonListBean<SearchUserBean>>> getSearchData(String keyWord, int typeId, long circleId, int currentPage, int pageSize) {
        if (circleId > 0) {
            return onBodeServer().buildService().requestCircleSearchUser(keyWord, typeId, circleId, currentPage, pageSize)
                    .compose(RxSchedulers.ioMain());
        }
        return onBodeServer().buildService().requestSearchUser(keyWord, typeId, circleId, currentPage, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 关注用户
     *
     * @param targetId      the user's id
     * @param userUuid      its uuid (not sent)
     * @param type          PERSONAL
     */
    @Override
    public Observable<Result<DynamicOperatorResult>> doFollow(long targetId, String userUuid, String type) {
        return onBodeServer().buildService().postDofollow(targetId, type).compose(RxSchedulers.ioMain());
    }
}
