/*
 * Provides the home follow tab presenter with its network calls: the feed from followed sources,
 * like and favorite operations, followed circles in two forms, the circles and users listed while
 * commenting, posting comments, and adverts. Each method gets the service via
 * onBodeServer().buildService(), calls a single endpoint and applies RxSchedulers.ioMain(). Apart
 * from a log line in requestDynamicFun, arguments and results pass through untouched. No state is
 * kept beyond what the constructor hands to Model.
 */
package com.zaldenia.uzan.fragment.model;

import android.app.Activity;
import android.util.Log;

import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.HomeAttentionDynamicBean;
import com.zaldenia.uzan.bean.HomeMyAttentionBean;
import com.zaldenia.uzan.fragment.contract.IHomeDynamicAttentionContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Des:首页--关注Model层
 */
public class HomeDynamicAttentionModel extends Model<IUZService, IHomeDynamicAttentionContract.IHomeDynamicAttentionPresenter> implements IHomeDynamicAttentionContract.IHomeDynamicAttentionModel {
    public HomeDynamicAttentionModel(Activity context, IRetrofitService<IUZService> mRetrofitService, IHomeDynamicAttentionContract.IHomeDynamicAttentionPresenter presenter) {
        super(context, mRetrofitService, presenter);
    }

    /**
     * 获取关注列表数据
     *
     * @return
     */
    @Override
    public Observable<Result<HomeAttentionDynamicBean>> getAttentionDynamicList(int pageNum, int pageSize) {
        // The explicit type witness pins ioMain to Result<HomeAttentionDynamicBean>; the other
        // methods let Java infer it from the return type.
        return onBodeServer().buildService()
                .getAttentionDynamicList(pageNum, pageSize)
                .compose(RxSchedulers.<Result<HomeAttentionDynamicBean>>ioMain());
    }

    /**
     * 动态操作comment
     * 1、点赞；2、取消点赞；3、收藏；4、取消收藏
     *
     * @param parameter
     * @return
     */
    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter) {

        // Logs the record identifier at error level under the tag "TAG" on every call, before the
        // request is built. A null parameter already throws here.
        Log.e("TAG","当前Model层的操作ID："+parameter.getRecodIdentifier());


        // Uses the same argument order as the other models' requestDynamicFun: record identifier,
        // energy flag, operator type, context type, target user id.
        return onBodeServer().buildService()
                .requestDynamicOperator(parameter.getRecodIdentifier(), parameter.isExpendEnergy(),
                        parameter.getOperatorType(), parameter.getContextType(),parameter.getTargetUserId())
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取用户群
     *
     * @return
     */
    @Override
    public Observable<Result<HomeMyAttentionBean>> getAttentionCircle() {
        // This model method, getAttentionCircle, calls the service's getAttentionCircles and gets
        // a typed HomeMyAttentionBean result.
        return onBodeServer().buildService()
                .getAttentionCircles()
                .compose(RxSchedulers.<Result<HomeMyAttentionBean>>ioMain());
    }

    /**
     * 获取用户群s-首页
     */
    @Override
    public Observable<String>  getAttentionCircles() {
        // This is the reverse pairing: the model's getAttentionCircles calls the service's
        // getAttentionCircle. The response arrives as a raw String and is left for the caller to
        // interpret.
        return onBodeServer().buildService()
                .getAttentionCircle()
                .compose(RxSchedulers.<String>ioMain());
    }

    /**
     * 首页动态-评论中获取-关注圈子
     *
     * @param userId
     * @return
     */
    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int pageNum, int pageSize) {
        return onBodeServer().buildService().postGetFollowCircle(userId, pageNum, pageSize).compose(RxSchedulers.ioMain());
    }


    /**
     * 首页动态-评论中获取-关注用户
     *
     * @param userId
     */
    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int pageNum, int pageSize) {
        return onBodeServer().buildService().postGetFollowUser(userId, pageNum, pageSize).compose(RxSchedulers.ioMain());
    }

    /**
     * 首页动态--动态评论
     *
     * @param sourceUserId
     * @param sourceUserName
     * @param userId
     */
    @Override
    public Observable<Result> postAddComment(final String ugcId, final long ugcUserId, final String sourceId, final long sourceUserId, final String sourceUserName, final long userId, final String username, final int type, final String content, String sourceContent, String sourceUuId) {
        // The final modifiers on most parameters do not change the call. sourceContent and
        // sourceUuId lack them and are forwarded the same way.
        return onBodeServer().buildService().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId).compose(RxSchedulers.ioMain());

    }

    /**
     * 获取广告
     *
     * @param currentPage
     * @param pageSize
     * @param total
     * @param area        广告位置
     * @param circleId
     */
    @Override
    public Observable<Result<List<BannerBean>>> getAdvert(int currentPage, int pageSize, int total, String area, long circleId) {
        // All five arguments, including circleId, reach the service unchanged.
        return onBodeServer().buildService().getAdvert(currentPage, pageSize, total, area, circleId).compose(RxSchedulers.ioMain());
    }
}
