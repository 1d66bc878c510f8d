package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.SearchBaseBean;
import com.zaldenia.uzan.fragment.contract.IDefaultSearchAllConstract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

/**
 * Model of the "all" search tab: users, circles and dynamics matching a keyword, plus the follow,
 * comment and operation calls of its result rows.
 */
public class SearchDefaultAllModel extends Model<IUZService, IDefaultSearchAllConstract.IDefaultSearchAllPresenter> implements IDefaultSearchAllConstract.IDefaultSearchAllModel {

    public SearchDefaultAllModel(Activity context, IRetrofitService<IUZService> mRetrofitService, IDefaultSearchAllConstract.IDefaultSearchAllPresenter presenter) {
        super(context, mRetrofitService, presenter);
    }

    /**
     * 综合搜索
     *
     * @param circleId    the circle to search in; 0 or less searches everywhere
     * @param keyWord     search key
     * @param typeId      search type (0 = all)
     * @param currentPage page, from 1
     * @param pageSize    rows per page
     */
    @Override
    public Observable<Result<SearchBaseBean>> getSearchData(long circleId, String keyWord, int typeId, int currentPage, int pageSize) {
        // A circle id selects the in-circle search endpoint; both take the same fields.
        if (circleId > 0) {
            return onBodeServer().buildService().requestCircleSearchAll(keyWord, typeId, circleId, currentPage, pageSize)
                    .compose(RxSchedulers.ioMain());
        }
        return onBodeServer().buildService().requestSearchAll(keyWord, typeId, circleId, currentPage, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 关注
     *
     * @param targetId      id of the user or circle to follow
     * @param beAttentionId its uuid (not sent)
     * @param type          PERSONAL or CIRCLE
     */
    @Override
    public Observable<Result<DynamicOperatorResult>> DoFollow(long targetId, String beAttentionId, String type) {
        return onBodeServer().buildService().postDofollow(targetId, type).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int page, int pageSize) {
        return onBodeServer().buildService().postGetFollowUser(userId, page, pageSize).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int page, int pageSize) {
        return onBodeServer().buildService().postGetFollowCircle(userId, page, pageSize).compose(RxSchedulers.ioMain());
    }

    /**
     * 动态评论: the eleven values go to the service in the same order.
     */
    @Override
    public Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        return onBodeServer().buildService().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId).compose(RxSchedulers.ioMain());
    }

    /**
     * 动态操作 (like, dislike, share, comment)
     */
    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter) {
        return onBodeServer().buildService()
                .requestDynamicOperator(parameter.getRecodIdentifier(), parameter.isExpendEnergy(),
                        parameter.getOperatorType(), parameter.getContextType(), parameter.getTargetUserId())
                .compose(RxSchedulers.ioMain());
    }
}
