/*
 * Declares the roles for a message screen that lists comments received, replies, operations on the
 * user's content, a post detail and system messages. Each presenter request maps to one model
 * call: doGetMyBeCommented to getMyBeCommented, doGetMyReplied to getMyBeReplied, doGetMyBeOpre to
 * getMyBeOperation, getPostDetailData to requestPostDetail, and getSystemInfo to itself. The view
 * gets some results unwrapped but keeps the Result for system info.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.MsgBean;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.bean.ResultBean;
import com.zaldenia.uzan.bean.SystemInfo;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * <p>Package: com.zaldenia.uzan.fragment.contract</p>
 * <p>Class: IResponseconstract.java</p>
 *
 */

public interface IResponseconstract {

    interface IResponseView extends IContract.IFgView {
        void doupdatedata(CommonListBean bean);

        void updateComment(ArrayList<MsgBean> lst);
        /**
         * Keeps the Result wrapper, unlike the other two callbacks, so the view reads the status
         * and data itself.
         */
        void updateSystemInfo(Result<SystemInfo> bean);
    }

    interface IResponsePresenter extends IContract.IFgPresenter {

        void doGetMyBeCommented(int currentPage, int pageSize);

        void doGetMyReplied(int currentPage, int pageSize);

        void doGetMyBeOpre(long userId, String type, int currentPage, int pageSize);

        void getPostDetailData(String ugcId);

        void getSystemInfo(int page, int pageSize, int total, String account);

    }

    /**
     * Extends IContract.IFgModel, whereas the other contracts use IContract.IModel, so
     * implementations must satisfy that interface instead.
     */
    interface IResponseModel extends IContract.IFgModel {
        Observable<Result<SystemInfo>> getSystemInfo(int page, int pageSize, int total, String account);

        Observable<Result<CommonListBean<MsgBean>>> getMyBeCommented(int currentPage, int pageSize);

        Observable<Result<CommonListBean<MsgBean>>> getMyBeReplied(int currentPage, int pageSize);

        /**
         * The presenter's getPostDetailData passes its ugcId into this dynamicId parameter.
         */
        Observable<Result<PostDetailBean>> requestPostDetail(String dynamicId);

        Observable<Result<ResultBean>> getMyBeOperation(long userId, String type, int currentPage, int pageSize);

    }
}
