/*
 * Declares the MVP contract for a browse screen shown in a fragment, split into view, presenter
 * and model interfaces. The presenter methods return void. Each has a model counterpart that takes
 * the same leading parameters and returns an RxJava Observable of Result. The model result types
 * FollowUserInfo, FollowCircle and DynamicOperatorResult match the parameter types of
 * updateUserData, updateFollowCircleData and updateOperatorResult, so a presenter can pass those
 * payloads to the view. Position arguments appear only on the presenter and view side, which lets
 * a response be tied back to a list row the model never sees.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.DynamicPagerBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.UserDynamicBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IBrowseContract {

    interface IBrowseView extends IContract.IFgView {
        void updateUserData(FollowUserInfo data);
        void updateFollowCircleData(FollowCircle data);
        void doUpdateDynamic(ArrayList<UserDynamicBean> list);
        /**
         * position names the list row whose operation result is being shown; the model's
         * requestDynamicFun takes only the parameter object, so the presenter has to keep the
         * position until the response arrives.
         */
        void updateOperatorResult(DynamicOperatorResult data,int position);
    }

    interface IBrowsePresenter extends IContract.IFgPresenter {
        /**
         * 推荐用户
         */
        void dogetFollowUser(long userId, int page, int pageSize);
        /**
         * 推荐后援会
         */
        void dogetFollowCircle(long userId, int page, int pageSize);
        /**
         * 提交评论
         */
        void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId,
                              String sourceUserName, long userId, String username, int type,
                              String content, String sourceContent, String sourceUuId,int position);
        /**
         * 历史数据
         */
        void getBrowseHistory(int page, int pageSize, String sourceType);
        /**
         * 动态操作[关注/取关、点赞]
         */
        void requestDynamicFun(DynamicOperatorParameter param, int position);
    }

    interface IBrowserModel extends IContract.IFgModel {
        Observable<Result<FollowUserInfo>> postGetFollowUser(long userId, int page, int pageSize);

        Observable<Result<FollowCircle>> postGetFollowCircle(long userId, int page, int pageSize);

        Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId,
                                          long sourceUserId, String sourceUserName, long userId,
                                          String username, int type, String content,
                                          String sourceContent, String sourceUuId);

        /**
         * Returns a DynamicPagerBean, while the view's doUpdateDynamic takes an
         * ArrayList<UserDynamicBean>, so a conversion step sits between the history response and
         * the view update.
         */
        Observable<Result<DynamicPagerBean>> getBrowseHistory(int page, int pageSize, String sourceType);

        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter param);
    }
}
