/*
 * Loads the label list and applies labels to a target for the label presenter. Each call goes
 * through onBodeServer().buildService() with the RxSchedulers.ioMain() transformer.
 */
package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.LabelBean;
import com.zaldenia.uzan.fragment.contract.ILableConstract;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class LabelModel extends Model<IUZService, ILableConstract.ILablePresenter> implements ILableConstract.ILableModel {
    public LabelModel(Activity context, IRetrofitService<IUZService> mRetrofitService, ILableConstract.ILablePresenter mPresenter) {
        super(context, mRetrofitService, mPresenter);
    }


    @Override
    public Observable<Result<ArrayList<LabelBean>>> getLabelList() {
        // The list arrives as Result<ArrayList<LabelBean>>, so any missing data is left for the
        // presenter to handle.
        return onBodeServer().buildService().getLabelList()
                .compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<String> doMark(String targetId, int markType, String labelNames) {
        // labelNames is a single String, not a list, so any set of labels arrives already combined
        // by the caller. markType is forwarded without a check.
        return onBodeServer().buildService().doMark(targetId, markType, labelNames)
                .compose(RxSchedulers.ioMain());
    }
}
