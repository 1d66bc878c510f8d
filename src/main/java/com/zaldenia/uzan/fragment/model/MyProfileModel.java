/*
 * Serves the profile presenter. getAccountInfo fetches account details for a user id through
 * onBodeServer().buildService() with the RxSchedulers.ioMain() transformer.
 */
package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.fragment.contract.IMyProfileConstract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class MyProfileModel extends Model<IUZService, IMyProfileConstract.IMyProfilePresenter> implements IMyProfileConstract.IMyProfileModel {
    public MyProfileModel(Activity context, IRetrofitService<IUZService> mRetrofitService, IMyProfileConstract.IMyProfilePresenter presenter) {
        super(context, mRetrofitService, presenter);
    }

    @Override
    public void getMyProfileData() {

    }

    /**
     * This uses the same endpoint and argument as MyDynamicModel.postGetAccountInfo, so both
     * return the same UserdetailInfo shape.
     */
    @Override
    public Observable<Result<UserdetailInfo>> getAccountInfo(long userId) {
        return onBodeServer().buildService()
                .getAccountInfo(userId).compose(RxSchedulers.ioMain());
    }
}
