/*
 * Implements the browse model by forwarding each call to the IUZService instance obtained from
 * onBodeServer(). Every returned Observable has the RxSchedulers.ioMain() transformer applied.
 * Arguments pass through unchanged, except that requestDynamicFun unpacks a
 * DynamicOperatorParameter. The operation, follow and comment calls are identical to those in
 * CommunityAllModel, so a change to one of them may need to be made in both.
 */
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
     * Passes the activity, service holder and owning presenter to Model, which supplies
     * onBodeServer() for every call below.
     */
    public BrowseContentModel(Activity activity, IRetrofitService<IUZService> eldazoService, IBrowseContract.IBrowsePresenter presenter) {
        super(activity, eldazoService, presenter);
    }

    @Override
    public Observable<Result<DynamicPagerBean>> getBrowseHistory(int currentPage, int pageSize, String sourceType) {
        // Built with buildHeaderService(null) instead of buildService(), unlike the other calls in
        // this class.
        return onBodeServer().buildHeaderService(null).getBrowseHistory(currentPage, pageSize, sourceType)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Unpacks five fields in this fixed order: recodIdentifier, expendEnergy, operatorType,
     * contextType, targetUserId. The service call is positional, so reordering these would send
     * values to the wrong fields.
     */
    @Override
    public Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter) {
        return onBodeServer().buildService().requestDynamicOperator(parameter.getRecodIdentifier(), parameter.isExpendEnergy(), parameter.getOperatorType(), parameter.getContextType(), parameter.getTargetUserId())
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The caller's pagesize goes through as the third argument, after userId and currentPage.
     */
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


    /**
     * All eleven arguments pass through in the order of IUZService.postAddComment. Several of them
     * share a type, so a swap would still compile.
     */
    @Override
    public Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        return onBodeServer().buildService().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId)
                .compose(RxSchedulers.ioMain());
    }
}
