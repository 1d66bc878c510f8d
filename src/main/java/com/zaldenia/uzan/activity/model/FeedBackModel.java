/*
 * Submits feedback text through the service's feedBackSubmit. The reply comes back as a Result of
 * FeedBackData, with RxSchedulers.ioMain() composed on.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.FeedBackContract;
import com.zaldenia.uzan.bean.FeedBackData;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class FeedBackModel extends Model<IUZService, FeedBackContract.IFeedBackPresenter> implements FeedBackContract.IFeedBackModel {

    public FeedBackModel(Activity activity, IRetrofitService<IUZService> serviceIRetrofitService, FeedBackContract.IFeedBackPresenter presenter) {
        super(activity, serviceIRetrofitService, presenter);
    }

    @Override
    public Observable<Result<FeedBackData>> feedBackSubmit(String content) {
        // content is forwarded unchanged. Empty or null text is not filtered here, so any check is
        // left to the caller.
        return onBodeServer().buildService().feedBackSubmit(content).compose(RxSchedulers.ioMain());
    }

}
