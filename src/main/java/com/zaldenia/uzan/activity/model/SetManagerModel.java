/*
 * Supports picking circle managers with two requests: a paged, searchable user list, and a call
 * that sets a user's role. Both go through buildHeaderService(null) and RxSchedulers.ioMain(), and
 * the model keeps no state between them.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.ISetManagerConstract;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class SetManagerModel extends Model<IUZService, ISetManagerConstract.ISetManagerPresenter> implements ISetManagerConstract.ISetManagerModel {

    public SetManagerModel(Activity context, IRetrofitService<IUZService> bode, ISetManagerConstract.ISetManagerPresenter mPresenter) {
        super(context, bode, mPresenter);
    }

    @Override
    public Observable<Result<CommonListBean<UserdetailInfo>>> getCircleUsers(int pageNo, int pageSize, String searchValue, long id) {
        // searchValue and id follow the page number and size in that order, and none of them are
        // checked here.
        return onBodeServer().buildHeaderService(null).getCircleUsers(pageNo, pageSize, searchValue, id).compose(RxSchedulers.<Result<CommonListBean<UserdetailInfo>>>ioMain());
    }

    @Override
    public Observable<String> setManager(long circleId, long userId, int userRole) {
        // The reply is a plain String rather than a Result, and userRole is sent as given with no
        // range check.
        return onBodeServer().buildHeaderService(null).setManager(circleId, userId, userRole).compose(RxSchedulers.<String>ioMain());
    }

}
