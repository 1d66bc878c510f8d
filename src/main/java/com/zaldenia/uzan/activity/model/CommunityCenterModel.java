/*
 * Serves the community center: circle center info, a filtered and paged list of circle posts,
 * following, and joining a circle's group chat. Every call is composed with RxSchedulers.ioMain().
 * Only requestCircleCenterInfo unwraps its reply; the others return the whole Result.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.ICommunityContract;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class CommunityCenterModel extends Model<IUZService, ICommunityContract.ICommunityPresenter> implements ICommunityContract.ICommunityModel {

    public CommunityCenterModel(Activity activity, IRetrofitService<IUZService> service, ICommunityContract.ICommunityPresenter presenter) {
        super(activity, service, presenter);
    }

    @Override
    public Observable<CircleCenterInfo> requestCircleCenterInfo(long circleId) {
        // map(Result::getData) drops the envelope, so the caller sees only the CircleCenterInfo
        // and none of the Result's other fields. In RxJava 2, a null data makes map emit a
        // NullPointerException error instead of a value.
        return onBodeServer().buildService().requestCircleCenterInfo(circleId).compose(RxSchedulers.ioMain()).map(Result::getData);
    }

    @Override
    public Observable<Result<DynamicOperatorResult>> postDofollow(long targetId, String uuid, String type) {
        return onBodeServer().buildService().postDofollow(targetId, type).compose(RxSchedulers.ioMain());

    }

    @Override
    public Observable<Result> postjoinGroupChat(String groupId, String account) {
        return onBodeServer().buildService().postjoinGroupChat(groupId, account).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<CircleCenterInfo>> getCommunityAllData(CircleDynamicParameter circleDynamicParameter) {
        // The parameter object is flattened into nine fields in this fixed order: page, page size,
        // enSortType, sortType, circle id, column type, column id, user id and starTime. A null
        // parameter throws before any request is built.
        return onBodeServer().buildService().getCircleDynamicList(circleDynamicParameter.getCurrentPage(), circleDynamicParameter.getPageSize(), circleDynamicParameter.getEnSortType(),
                circleDynamicParameter.getSortType(),
                circleDynamicParameter.getCircleId(),
                circleDynamicParameter.getColumnType(),
                circleDynamicParameter.getColumnId(),
                circleDynamicParameter.getUserId(),
                circleDynamicParameter.getStarTime())
                .compose(RxSchedulers.ioMain());

    }
}
