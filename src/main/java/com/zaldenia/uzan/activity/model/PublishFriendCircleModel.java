/*
 * Loads one page of postGetFollowCircle results for the logged-in user's id, which is the only
 * request this model makes. It is built through onBodeServer().buildService() and composed with
 * RxSchedulers.ioMain().
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IFriendCircleContract;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class PublishFriendCircleModel extends Model<IUZService, IFriendCircleContract.IFriendCirclePresenter>
        implements IFriendCircleContract.IFriendCircleModel {
    public PublishFriendCircleModel(Activity activity, IRetrofitService<IUZService> mRetrofitService, IFriendCircleContract.IFriendCirclePresenter presenter) {
        super(activity, mRetrofitService, presenter);
    }

    /**
     * Requires a cached login bean, because the id is read from DataCache with no null check. With
     * none cached, getId throws NullPointerException before any request is built, just as in
     * PublishArticleModel.getFollowCircleList.
     */
    @Override
    public Observable<Result<FollowCircle>> getFollowCircleList(int pageNum, int pageSize) {
        return onBodeServer()
                .buildService()
                .postGetFollowCircle(DataCache.getInstance().getmLoginBean().getId(),
                        pageNum,
                        pageSize)
                .compose(RxSchedulers.<Result<FollowCircle>>ioMain());
    }
}
