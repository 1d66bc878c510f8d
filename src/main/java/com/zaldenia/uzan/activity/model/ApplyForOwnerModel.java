package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IApplyForOwnerContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class ApplyForOwnerModel extends Model<IUZService, IApplyForOwnerContract.IApplyForOwnerPresenter> implements IApplyForOwnerContract.IApplyForOwnerModel {

    public ApplyForOwnerModel(Activity activity, IRetrofitService<IUZService> service, IApplyForOwnerContract.IApplyForOwnerPresenter presenter) {
        super(activity, service, presenter);
    }


    /**
     * Reason, circle id and circle name are sent unchanged. The reply is the raw response String, not a
     * Result envelope, so the caller has to parse it.
     */
    @Override
    public Observable<String> applyforOwner(String reason, long circleId, String circleName) {
        return onBodeServer().buildService().applyforOwner(reason,circleId,circleName).compose(RxSchedulers.ioMain());
    }

}
