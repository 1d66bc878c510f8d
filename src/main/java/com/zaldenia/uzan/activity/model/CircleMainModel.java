/*
 * Fetches the circle square list and a user's paged circle main page, and sends follow requests.
 * postCircleMain and postCircleMainStr take the same userId, pageNum and pageSize but call
 * different endpoints. The first returns a Result wrapping CircleMainBean and the second returns
 * the raw String for the caller to parse. Every call is composed with RxSchedulers.ioMain().
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.ICircleMainConstract;
import com.zaldenia.uzan.bean.CircleMainBean;
import com.zaldenia.uzan.bean.CircleSquareBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class CircleMainModel extends Model<IUZService, ICircleMainConstract.ICircleMainPresenter> implements ICircleMainConstract.ICircleMainModel {

    public CircleMainModel(Activity activity, IRetrofitService<IUZService> service, ICircleMainConstract.ICircleMainPresenter presenter) {
        super(activity, service, presenter);
    }

    @Override
    public Observable<Result<ArrayList<CircleSquareBean>>> postCircleSqure() {
        // The square request takes no arguments. Its payload is a Result wrapping an ArrayList of
        // CircleSquareBean.
        return onBodeServer().buildService().postCircleSqure().compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<CircleMainBean>> postCircleMain(long userId, int pageNum, int pageSize) {
        return onBodeServer().buildService().postCircleMain(userId, pageNum, pageSize).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<String> postCircleMainStr(long userId, int pageNum, int pageSize) {
        return onBodeServer().buildService().postCircleMainStr(userId, pageNum, pageSize).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> postDofollow(long targetId, String uuid, String type) {
        return onBodeServer().buildService().postDofollow(targetId, type).compose(RxSchedulers.ioMain());
    }
}
