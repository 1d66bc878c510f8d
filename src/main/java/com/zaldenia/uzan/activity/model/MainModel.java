/*
 * Main-screen requests: an IM signature for an account and the detail of one post. Both are
 * composed with RxSchedulers.ioMain(), and requestPostDetail reads the logged-in user from
 * DataCache at call time.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IMainContract;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class MainModel extends Model<IUZService,IMainContract.IMainPresenter> implements IMainContract.IMainModel {

    public MainModel(Activity activity, IRetrofitService<IUZService> serviceIRetrofitService, IMainContract.IMainPresenter presenter) {
        super(activity, serviceIRetrofitService, presenter);
    }


    @Override
    public Observable<Result> requestIMSign(String account) {
        // Same requestIMSign service call as LoginModel, built with buildService().
        return onBodeServer().buildService().requestIMSign(account).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<PostDetailBean>> requestPostDetail(String dynamicId) {
        // Built with buildHeaderService(null), while the similar call in DoingContentModel uses
        // buildService(). The user id is 0 when DataCache holds no login bean, otherwise that
        // bean's id; for example, user 42 sends 42.
        return onBodeServer().buildHeaderService(null).requestDynamicDetailInfo(dynamicId, DataCache.getInstance().getmLoginBean() == null ? 0 : DataCache.getInstance().getmLoginBean().getId()).compose(RxSchedulers.ioMain());
    }

}
