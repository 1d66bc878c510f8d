/*
 * Searches star base info for a circle in pages, binds a chosen user to the circle and deletes a
 * star account. Every call is built with buildHeaderService(null) instead of buildService() and
 * composed with RxSchedulers.ioMain(). Bind and delete both take the SearchUserBean that the
 * search list returns.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IBindStarAccountContract;
import com.zaldenia.uzan.activity.presenter.BindStarAccountPresenter;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.SearchUserBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class BindStarAccountModel extends Model<IUZService, IBindStarAccountContract.IBindStarAccountPresenter> implements IBindStarAccountContract.IBindStarAccountModel {

    /**
     * The constructor takes the concrete BindStarAccountPresenter even though the class is typed
     * on the IBindStarAccountPresenter interface, so a caller must pass that class or a subclass
     * of it.
     */
    public BindStarAccountModel(Activity activity, IRetrofitService<IUZService> service, BindStarAccountPresenter presenter) {
        super(activity, service, presenter);
    }

    @Override
    public Observable<Result<CommonListBean<SearchUserBean>>> getUserInfoList(int currentPage, int pageSize, String searchKey, long circleId) {
        return onBodeServer().buildHeaderService(null).getStarBaseInfoList(currentPage, pageSize, searchKey, circleId).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> bindUserStarSuccess(long circleId, SearchUserBean searchUserBean) {
        // The bean's id goes through String.valueOf before sending, so bindUserStar always
        // receives it as a String. A null searchUserBean throws before the request is built.
        return onBodeServer().buildHeaderService(null).bindUserStar(circleId, String.valueOf(searchUserBean.getId())).compose(RxSchedulers.ioMain());
    }

    /**
     * searchUserBean must not be null. The request order is the fixed first argument, then circleId,
     * then the bean's id, which differs from this method's parameter order.
     */
    @Override
    public Observable<Result> deleteStarInfo(SearchUserBean searchUserBean, long circleId) {
        return onBodeServer().buildHeaderService(null).deleteStarAccount("", circleId, Long.parseLong(searchUserBean.getId())).compose(RxSchedulers.ioMain());
    }
}
