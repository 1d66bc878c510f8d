/*
 * Provides one paged request, the circles a user follows, as an Observable of a Result wrapping
 * FollowCircle. It makes the same postGetFollowCircle call as ArticleDetailModel, forwarding
 * userId, pageNum and size unchanged and composing the call with RxSchedulers.ioMain().
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.ICircleCardConstract;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class CircleCardModel extends Model<IUZService, ICircleCardConstract.ICircleCardPresenter> implements ICircleCardConstract.ICircleModel {

    public CircleCardModel(Activity activity, IRetrofitService<IUZService> service, ICircleCardConstract.ICircleCardPresenter presenter) {
        super(activity, service, presenter);
    }

    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageNum, int size) {
        return onBodeServer().buildService().postGetFollowCircle(userId, pageNum, size).compose(RxSchedulers.ioMain());
    }
}
