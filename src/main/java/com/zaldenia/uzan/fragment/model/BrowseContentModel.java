package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.DynamicPagerBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.fragment.contract.IBrowseContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * <p>Package: com.zaldenia.uzan.fragment.model</p>
 * <p>Class: BrowseContentModel.java</p>
 */

public class BrowseContentModel extends Model<IUZService, IBrowseContract.IBrowsePresenter>
        implements IBrowseContract.IBrowserModel {

    /**
     * Every method forwards its arguments unchanged to IUZService and composes
     * RxSchedulers.ioMain(), so subscribers see the same scheduling on every call.
     */
    public BrowseContentModel(Activity activity, IRetrofitService<IUZService> eldazoService, IBrowseContract.IBrowsePresenter presenter) {
        super(activity, eldazoService, presenter);
    }

    @Override
    public Observable<Result<DynamicPagerBean>> getBrowseHistory(int currentPage, int pageSize, String userId) {
        // Built with buildHeaderService(null) instead of buildService(), unlike the other calls in
        // this class. userId is a String here.
        return onBodeServer().buildHeaderService(null).getBrowseHistory(currentPage, pageSize, userId)
                .compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter) {
        // Unpacks the parameter into five positional values. CommunityAllModel uses the same
        // order, so a change to requestDynamicOperator has to be made in both places.
        return onBodeServer().buildService().requestDynamicOperator(parameter.getRecodIdentifier(), parameter.isExpendEnergy(), parameter.getOperatorType(), parameter.getContextType(), parameter.getTargetUserId())
                .compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int currentPage, int pagesize) {
        return onBodeServer().buildService().postGetFollowCircle(userId, currentPage, pagesize)
                .compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int currentPage, int pagesize) {
        return onBodeServer().buildService().postGetFollowUser(userId, currentPage, pagesize)
                .compose(RxSchedulers.ioMain());
    }


    @Override
    public Observable<Result> postAddComment(String content, long circleId, String circleName, long articleId, String articleName, long userId, String nickName, int groupid, String audiourl, String imageurl, String videourl) {
        // Pure pass-through. The eleven arguments must match the service order exactly, and
        // several are String, so swapped values compile without error.
        return onBodeServer().buildService().postAddComment(content, circleId, circleName, articleId, articleName, userId, nickName, groupid, audiourl, imageurl, videourl)
                .compose(RxSchedulers.ioMain());
    }
}
