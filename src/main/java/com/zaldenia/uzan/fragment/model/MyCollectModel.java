package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.DynamicPagerBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.fragment.contract.IMyCollectContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Des:收藏
 */
public class MyCollectModel extends Model<IUZService, IMyCollectContract.IMyCollectPresenter> implements IMyCollectContract.IMyCollectModel {
    /**
     * Model for the collection list, with the same operate, comment and follow lookups as the
     * dynamic feeds.
     */
    public MyCollectModel(Activity context, IRetrofitService<IUZService> mRetrofitService, IMyCollectContract.IMyCollectPresenter presenter) {
        super(context, mRetrofitService, presenter);
    }


    /**
     * 我的收藏--某个类型
     * @param pageNum
     * @param pageSize
     * @param targetUserId
     * @param journalType
     * @return
     */
    @Override
    public Observable<Result<DynamicPagerBean>> getCollectByType(int pageNum, int pageSize, long targetUserId, String journalType) {
        // All four values go to getMyCollectt unchanged. journalType selects the kind of collected
        // item, as the comment above says.
        return onBodeServer().buildService().getMyCollectt(pageNum, pageSize, targetUserId, journalType).compose(RxSchedulers.ioMain());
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
        // parameter must not be null. Five getters are read while the call is built, so a null
        // throws synchronously rather than through onError.
        return onBodeServer().buildService()
                .requestDynamicOperator(parameter.getRecodIdentifier(), parameter.isExpendEnergy(),
                        parameter.getOperatorType(), parameter.getContextType(),parameter.getTargetUserId())
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 动态评论
     *
     * @param operationType
     * @param operatorId
     * @param operationMsg
     * @param journalId
     * @param journalType
     * @param parentId
     * @param commentContent
     * @param isShowAtList
     * @param commentSrc
     * @param extra1
     * @param extra2
     * @return
     */
    @Override
    public Observable<Result> postAddComment(String operationType, long operatorId, String operationMsg, long journalId, String journalType, long parentId, String commentContent, int isShowAtList, String commentSrc, String extra1, String extra2) {
        // Eleven positional arguments. Reordering any two Strings still compiles but posts values
        // into the wrong fields.
        return onBodeServer().buildService().postAddComment(operationType, operatorId, operationMsg, journalId, journalType, parentId, commentContent, isShowAtList, commentSrc, extra1, extra2).compose(RxSchedulers.ioMain());
    }

    /**
     * 评论中获取-关注用户群
     *
     * @param targetId
     * @return
     */
    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long targetId, int pageNum, int pageSize) {
        // targetId is sent as the first argument, with paging passed through unchanged.
        return onBodeServer().buildService().postGetFollowCircle(targetId, pageNum, pageSize).compose(RxSchedulers.ioMain());
    }

    /**
     * 获取用户
     *
     * @param circleId
     * @return
     */
    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long circleId, int pageNum, int pageSize) {
        // circleId is sent as the first argument, with paging passed through unchanged.
        return onBodeServer().buildService().postGetFollowUser(circleId, pageNum, pageSize).compose(RxSchedulers.ioMain());
    }
}
