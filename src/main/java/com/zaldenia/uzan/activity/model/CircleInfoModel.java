/*
 * Loads a circle's information, checks a user's real-name status and joins a circle's group chat.
 * Each method forwards its arguments unchanged to IUZService and composes the call with
 * RxSchedulers.ioMain(). getCircleInfo returns a Result wrapping CircleInformation.
 * getCircleInfoTest calls a separate endpoint with the same circleId and returns the raw String.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.ICircleInfoConstract;
import com.zaldenia.uzan.bean.CircleInformation;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class CircleInfoModel extends Model<IUZService, ICircleInfoConstract.ICircleInfoPresenter> implements ICircleInfoConstract.ICircleModel {

    public CircleInfoModel(Activity activity, IRetrofitService<IUZService> service, ICircleInfoConstract.ICircleInfoPresenter presenter) {
        super(activity, service, presenter);
    }

    /**
     * groupId and account are Strings here, while getCircleInfo takes circleId as a long.
     */
    @Override
    public Observable<Result> postjoinGroupChat(String groupId, String account) {
        return onBodeServer().buildService().postjoinGroupChat(groupId, account).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<CircleInformation>> getCircleInfo(long circleId) {
        return onBodeServer().buildService().getCircleInfo(circleId).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<String> getCircleInfoTest(long circleId) {
        return onBodeServer().buildService().getCircleInfoTest(circleId).compose(RxSchedulers.ioMain());
    }


    @Override
    public Observable<Result<RealNameResultBean>> isRealName(long userid) {
        // Only the user id is sent, and the answer comes back as a Result wrapping
        // RealNameResultBean.
        return onBodeServer().buildService().isRealName(userid).compose(RxSchedulers.ioMain());
    }

}
