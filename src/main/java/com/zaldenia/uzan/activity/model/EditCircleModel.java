/*
 * Loads and saves circle details. getCircleInfo fetches a CircleInformation by id and updateCircle
 * sends the edited fields. Both go through the service from onBodeServer().buildService() with
 * RxSchedulers.ioMain() composed on.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IEditCircleInfoConstract;
import com.zaldenia.uzan.bean.CircleInformation;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class EditCircleModel extends Model<IUZService, IEditCircleInfoConstract.IEditCirclePresenter> implements IEditCircleInfoConstract.IEditCircleModel {

    public EditCircleModel(Activity activity, IRetrofitService<IUZService> serviceIRetrofitService, IEditCircleInfoConstract.IEditCirclePresenter presenter) {
        super(activity, serviceIRetrofitService, presenter);
    }

    @Override
    public Observable<String> updateCircle(Map<String, Object> params) {
        // The edited fields travel as a caller-built map. The reply is a bare String, not a
        // Result.
        return onBodeServer().buildService().updateCircle(params).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<CircleInformation>> getCircleInfo(long circleId) {
        return onBodeServer().buildService().getCircleInfo(circleId).compose(RxSchedulers.ioMain());

    }
}
