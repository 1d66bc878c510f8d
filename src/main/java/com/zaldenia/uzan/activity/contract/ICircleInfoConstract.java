/*
 * Contract for the circle information screen. The model fetches circle details by a long id,
 * checks real-name status by userId and joins a group chat. The view receives adapter-ready data,
 * a join callback and the real-name Result.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CircleInformation;
import com.zaldenia.uzan.bean.CircleMainAdapterBean;
import com.zaldenia.uzan.bean.RealNameResultBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * Extends IContract itself, so the nested types can name IView, IModel and IPresenter without
 * qualification.
 */
public interface ICircleInfoConstract extends IContract {
    interface ICircleInfoView extends IView {
        void updateData(ArrayList<CircleMainAdapterBean> data);

        void onJoinChatBack();

        /**
         * Receives the whole Result, not the unwrapped RealNameResultBean, which is the same type
         * that the model's isRealName emits.
         */
        void isGoRealName(Result<RealNameResultBean> data);
    }

    /**
     * Shares its simple name with the ICircleModel in ICircleCardConstract.
     */
    interface ICircleModel extends IModel {

        Observable<Result<CircleInformation>> getCircleInfo(long id);

        Observable<Result<RealNameResultBean>> isRealName(long userId);

        Observable<String> getCircleInfoTest(long circleId);

        /**
         * The group id is a String here, while getCircleInfo takes a long circle id.
         */
        Observable<Result> postjoinGroupChat(String groupId, String account);
    }

    interface ICircleInfoPresenter extends IPresenter {

        void dogetCircleInfo(long id);

        void doJoinGroupChat(String groupId, String account);

        void isRealName(long userId);
    }

}
