package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.PostDetailBean;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * Main-screen contract. The view declares only doIMLogin and has no callback for post details.
 */
public interface IMainContract {

    /**
     * 面向接口编程
     */
    interface IMainModel extends IContract.IModel {
        /**
         * 获取IM签名
         *
         * @param account
         * @return
         */
        Observable<Result> requestIMSign(String account);

        /**
         * 获取帖子详情
         * @param dynamicId
         * @return
         */
        Observable<Result<PostDetailBean>> requestPostDetail(String dynamicId);
    }

    interface IMainPresenter extends IContract.IPresenter {
        /**
         * The argument is the IM account, the user's uuid.
         */
        void dorequestIMSign(String account);
        void getPostDetailData(String id);
    }

    interface IMainView extends IContract.IView {
        /**
         *
         * @param account
         * @param userSig
         */
        void doIMLogin(String account, String userSig);

    }
}
