/*
 * Declares a minimal contract for a community periphery list with one request, one model call and
 * one view update. The model returns Result<CircleCenterInfo>, while updateData takes the
 * unwrapped CircleCenterInfo, so the presenter is where the Result envelope is removed.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ICommunityPeripheryContract {
    interface ICommunityPeripheryView extends IContract.IFgView{
        void updateData(CircleCenterInfo data);
    }

    interface ICommunityPeripheryPresenter extends IContract.IFgPresenter {
        void getCommunityPeripheryData(CircleDynamicParameter param);
    }

    interface ICommunityPeripheryModel extends IContract.IModel {
        Observable<Result<CircleCenterInfo>> getCommunityPeripheryData(CircleDynamicParameter param);
    }
}
