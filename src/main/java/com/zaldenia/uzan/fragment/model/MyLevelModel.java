/*
 * Fetches level data from the getMyLevelInfo endpoint for the level presenter. It takes no
 * arguments and applies buildService() plus RxSchedulers.ioMain(), as the sibling models do.
 */
package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.MyLevelData;
import com.zaldenia.uzan.fragment.contract.IMyLevelContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class MyLevelModel extends Model<IUZService, IMyLevelContract.IMyLevelPresenter> implements IMyLevelContract.IMyLevelModel {
    public MyLevelModel(Activity activity, IRetrofitService<IUZService> retrofitService, IMyLevelContract.IMyLevelPresenter presenter) {
        super(activity, retrofitService, presenter);

    }



    @Override
    public Observable<Result<MyLevelData>> getMyLevelInfo() {
        // No user id is passed, so which user's level comes back is settled outside this method.
        return onBodeServer().buildService().getMyLevelInfo().compose(RxSchedulers.ioMain());
    }
}
