/*
 * Lists the user's manuscripts a page at a time and deletes one. Both calls use
 * onBodeServer().buildService() with the RxSchedulers.ioMain() transformer.
 */
package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.EditListBean;
import com.zaldenia.uzan.bean.PageInfo;
import com.zaldenia.uzan.fragment.contract.IMyArticleContract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class MyArticleModel extends Model<IUZService, IMyArticleContract.IMyArticlePresenter> implements IMyArticleContract.IMyArticleModel {
    public MyArticleModel(Activity context, IRetrofitService mRetrofitService, IMyArticleContract.IMyArticlePresenter mPresenter) {
        super(context, mRetrofitService, mPresenter);
    }

    /**
     * 手稿列表
     *
     * @return
     */
    @Override
    public Observable<Result<PageInfo<EditListBean>>> getEditList(int pageNum,int pageSize,int sortType ,int queryStatus) {
        // Paging values, sort type and query status all go to getEditList unchanged.
        return onBodeServer().buildService().getEditList(pageNum,pageSize,sortType,queryStatus).compose(RxSchedulers.ioMain());
    }

    /**
     * A deletion is addressed by ugcId and ugcEditId plus a type. MyDynamicModel.newDeleteUgc
     * calls the same deleteEdit endpoint with the same three arguments. The raw Result gives the
     * caller no typed payload.
     */
    @Override
    public Observable<Result> deleteEdit(String ugcId, String ugcEditId, int type) {
        return onBodeServer().buildService()
                .deleteEdit(ugcId,ugcEditId,type)
                .compose(RxSchedulers.ioMain());
    }
}
