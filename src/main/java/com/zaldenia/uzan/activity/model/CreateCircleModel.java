/*
 * Requests for the circle-creation screen: fetch circle categories, submit a new circle, follow a
 * target, and page through the circles of one category. Each working call goes to the matching
 * method on the service from onBodeServer().buildService() and is composed with
 * RxSchedulers.ioMain(). The class keeps no fields, so these calls share no state.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.ICreateCircleConstract;
import com.zaldenia.uzan.bean.CircleType;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class CreateCircleModel extends Model<IUZService, ICreateCircleConstract.ICreateCirclePresenter> implements ICreateCircleConstract.ICreateCircleModel {

    public CreateCircleModel(Activity activity, IRetrofitService<IUZService> serviceIRetrofitService, ICreateCircleConstract.ICreateCirclePresenter presenter) {
        super(activity, serviceIRetrofitService, presenter);
    }

    @Override
    public Observable<Result<ArrayList<CircleType>>> postCirType() {
        // Takes no arguments. The ArrayList of CircleType comes back wrapped in Result as the
        // service returns it.
        return onBodeServer().buildService().postCirType().compose(RxSchedulers.ioMain());

    }

    @Override
    public Observable<Result> postCreateCircle(String circleName, int circleType, String circleIndustryType, String circleIndustryTypeName, String applyReasons, String circleHeadUrl) {
        // All six creation fields are forwarded in the declared order. circleType is an int, while
        // the industry type and its name travel as two separate strings.
        return onBodeServer().buildService().postCreateCircle(circleName, circleType, circleIndustryType, circleIndustryTypeName, applyReasons, circleHeadUrl).compose(RxSchedulers.ioMain());

    }

    @Override
    public Observable<Result<DynamicOperatorResult>> postDofollow(long targetId, String uuid, String type) {
        return onBodeServer().buildService().postDofollow(targetId, type).compose(RxSchedulers.ioMain());

    }

    @Override
    public Observable<Result<FollowCircle>> getCircleByType(long userId, String name, int type, int page, String pageSize) {
        return null;
    }

    @Override
    public Observable<Result<FollowCircle>> getCircleByTypeN(long typeId, int page, int pageSize, String searchName) {
        // The service takes typeId, page, pageSize and searchName in that same order. For example,
        // typeId 3, page 2, pageSize 20 and "abc" are sent as exactly those values, and a null or
        // empty name is passed on unchanged.
        return onBodeServer().buildService().getCircleByTypeN(typeId, page, pageSize, searchName).compose(RxSchedulers.ioMain());

    }
}
