/*
 * Declares the contract for a list of StarInfo entries in a community periphery, with a follow
 * action on each entry. The model returns a CommonListBean<StarInfo> page, but the view takes a
 * plain List<StarInfo>. doFollow's pos is carried only between the presenter and
 * updateFollowStatus.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.StarInfo;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ICommunityPeripheryStarContract {
    interface ICommunityPeripheryStarView extends IContract.IFgView{
        void updateData(List<StarInfo> data);
        void updateFollowStatus(DynamicOperatorResult data,int position);
    }

    interface ICommunityPeripheryStarPresenter extends IContract.IFgPresenter {
        void getCommunityPeripheryStarData(CircleDynamicParameter param);
        void doFollow(long userId, String userUUID, int pos);
    }

    interface ICommunityPeripheryStarModel extends IContract.IModel {
        Observable<Result<CommonListBean<StarInfo>>> getCommunityPeripheryStarData(CircleDynamicParameter param);
        /**
         * This method takes an extra String type that the presenter's doFollow does not accept, so
         * the presenter supplies it.
         */
        Observable<Result<DynamicOperatorResult>> doFollow(long userId, String uuid,String type);
    }
}
