/*
 * Lists the user's marks in pages and deletes one mark by its id. Each call is returned as an
 * Observable composed with RxSchedulers.ioMain().
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IComplainContract;
import com.zaldenia.uzan.bean.MarkBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class ComplainFragModel extends Model<IUZService, IComplainContract.IComplainFragmentPresenter> implements IComplainContract.IComplainFragModel {

    /**
     * Everything is handed to the Model base and the class holds no fields, so each call reaches
     * the service through onBodeServer().
     */
    public ComplainFragModel(Activity activity, IRetrofitService<IUZService> service, IComplainContract.IComplainFragmentPresenter presenter) {
        super(activity, service, presenter);
    }

    /**
     * This uses the same paging shape as ActiveModel.myJoinActive: page, size, total, then a
     * filter, all unchanged.
     */
    @Override
    public Observable<Result<MarkBean>> listMyMarkData(int pageNum, int size, int total, int markType) {
        return onBodeServer().buildService().listMyMarkData(pageNum,size,total,markType).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> deleteMark(String markID) {
        // markID is sent as a String exactly as given. The reply is a bare Result with no typed
        // payload, so the caller gets only the envelope back.
        return onBodeServer().buildService().deleteMark(markID).compose(RxSchedulers.ioMain());
    }
}
