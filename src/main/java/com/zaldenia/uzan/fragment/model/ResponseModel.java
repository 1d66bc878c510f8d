/*
 * Feeds the message screens: replies to the user, comments on the user's posts, operation
 * notifications, system messages, and the detail of a single post. Every method builds its service
 * with buildHeaderService(null), not buildService(), calls one endpoint and applies
 * RxSchedulers.ioMain(). requestPostDetail also reads the logged-in user from DataCache and sends
 * 0 when none is cached.
 */
package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.MsgBean;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.bean.ResultBean;
import com.zaldenia.uzan.bean.SystemInfo;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.contract.IResponseconstract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class ResponseModel extends Model<IUZService, IResponseconstract.IResponsePresenter> implements IResponseconstract.IResponseModel {

    public ResponseModel(Activity context, IRetrofitService<IUZService> mRetrofitService, IResponseconstract.IResponsePresenter mPresenter) {
        super(context, mRetrofitService, mPresenter);
    }

    /**
     * 回复我的
     *
     * @param pageNum
     * @param pageSize
     */
    @Override
    public Observable<Result<CommonListBean<MsgBean>>> getMyBeReplied(int pageNum, int pageSize) {
        // getMyBeReplied and getMyBeCommented take the same paging arguments and return the same
        // CommonListBean<MsgBean> type; only the endpoint differs.
        return onBodeServer().buildHeaderService(null)
                .getMyBeReplied(pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * @param pageNum
     * @param pageSize
     */
    @Override
    public Observable<Result<CommonListBean<MsgBean>>> getMyBeCommented(int pageNum, int pageSize) {
        return onBodeServer().buildHeaderService(null)
                .getMyBeCommented(pageNum, pageSize)
                .compose(RxSchedulers.ioMain());

    }


    /**
     * 我的通知
     *
     * @param userId
     * @param contextType
     * @param pageNum
     */
    @Override
    public Observable<Result<ResultBean>> getMyBeOperation(long userId, String contextType, int pageNum, int pageSize) {
        // userId and contextType are both sent as given, and neither is checked here.
        return onBodeServer().buildHeaderService(null)
                .getMyBeOperation(userId, contextType, pageNum, pageSize)
                .compose(RxSchedulers.ioMain());
    }


    /**
     * 动态详情
     *
     * @param dynamicId
     * @return
     */
    @Override
    public Observable<Result<PostDetailBean>> requestPostDetail(String dynamicId) {
        // With a cached login bean whose id is 7, the call sends 7; with none cached, it sends 0.
        return onBodeServer().buildHeaderService(null)
                .requestDynamicDetailInfo(dynamicId, DataCache.getInstance().getmLoginBean() == null ? 0 : DataCache.getInstance().getmLoginBean().getId())
                .compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<SystemInfo>> getSystemInfo(int pageNum, int pageSize, int total, String account) {
        // Unlike the other list calls here, this one also sends total and an account String, and
        // neither is checked.
        return onBodeServer().buildHeaderService(null)
                .getSystemInfo(pageNum, pageSize, total, account)
                .compose(RxSchedulers.ioMain());
    }


}
