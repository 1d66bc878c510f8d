/*
 * Contract for the community screen. The model loads the community data from a
 * CircleDynamicParameter, fetches a circle's centre info, follows a circle and joins a group chat.
 * The view gets the list, an empty-list signal, the centre info and the follow result.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorResult;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ICommunityContract {
    interface ICommunityView extends IContract.IView {

        void updateListData(List<CircleInfo>  data);

        /**
         * A no-argument counterpart to updateListData.
         */
        void updateListNULL();

        void onJoinChatBack();

        void initCommunityData(CircleCenterInfo data);

        void updateFollowStatus(DynamicOperatorResult data);
    }

    interface ICommunityModel extends IContract.IModel {

        /**
         * Unlike the postDofollow in ICircleMainConstract, this one emits a typed
         * DynamicOperatorResult, which is what updateFollowStatus takes.
         */
        Observable<Result<DynamicOperatorResult>> postDofollow(long circleId, String uuid, String type);

        Observable<Result> postjoinGroupChat(String groupId, String account);

        Observable<Result<CircleCenterInfo>> getCommunityAllData(CircleDynamicParameter parameter);

        /**
         * Emits CircleCenterInfo without a Result wrapper, while getCommunityAllData wraps the
         * same type in a Result.
         */
        Observable<CircleCenterInfo> requestCircleCenterInfo(long circleId);
    }

    interface ICommunityPresenter extends IContract.IPresenter {
        void dofollow(long circleId, String uuid, String type);

        void doJoinGroupChat(String groupId, String account);

        void getCommunityAllData(CircleDynamicParameter parameter);

        void getCommunityInfo(long circleId);
    }

}
