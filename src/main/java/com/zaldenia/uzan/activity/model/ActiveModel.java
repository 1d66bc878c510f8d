/*
 * Exposes one paged query, the activities the user has joined, as an Observable of a Result
 * wrapping ActiveData. It is built on the shared Model base, which receives the Activity, the
 * service holder and the presenter.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IMyActiveContract;
import com.zaldenia.uzan.bean.ActiveData;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class ActiveModel extends Model<IUZService, IMyActiveContract.IMyActivePresenter> implements IMyActiveContract.IMyActiveModel {
    /**
     * All three arguments are passed straight to Model and this class keeps no fields of its own,
     * so every call reaches the service through onBodeServer().
     */
    public ActiveModel(Activity activity, IRetrofitService<IUZService> service, IMyActiveContract.IMyActivePresenter presenter) {
        super(activity, service, presenter);
    }

    /**
     * The four arguments go to myJoinActive unchanged and in the same order: page number, page
     * size, total, activity status.
     */
    @Override
    public Observable<Result<ActiveData>> myJoinActive(int currPage, int pageSize, int total, int activityStatus) {
        return onBodeServer().buildService().myJoinActive(currPage, pageSize, total, activityStatus).compose(RxSchedulers.ioMain());
    }
}
