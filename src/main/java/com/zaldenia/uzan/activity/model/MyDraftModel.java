/*
 * Handles draft requests: it lists drafts, fetches one draft by circle id and template type, and
 * deletes drafts. Each call is returned as an Observable composed with RxSchedulers.ioMain() for
 * the presenter. The two reads go through buildService, while deletion uses
 * buildHeaderService(null).
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IMyDraftContract;
import com.zaldenia.uzan.bean.DraftBean;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class MyDraftModel extends Model<IUZService, IMyDraftContract.IMyDraftPresenter>
        implements IMyDraftContract.IMyDraftModel {
    public MyDraftModel(Activity activity, IRetrofitService<IUZService> mRetrofitService, IMyDraftContract.IMyDraftPresenter presenter) {
        super(activity, mRetrofitService, presenter);
    }

    @Override
    public Observable<Result<List<DraftBean>>> getUpdateDraftList() {
        return onBodeServer().buildService().getDraftList()
                .compose(RxSchedulers.<Result<List<DraftBean>>>ioMain());
    }

    @Override
    public Observable<Result<DraftBean>> getDraftDetail(long circleId, int tempType) {
        return onBodeServer().buildService().getDraftDetail(circleId,tempType)
                .compose(RxSchedulers.<Result<DraftBean>>ioMain());
    }

    /**
     * draftIds is forwarded as a single string and is never split here, so how several ids are
     * written is decided by the caller.
     */
    @Override
    public Observable<Result> deleteDraft(String draftIds) {
        return onBodeServer().buildHeaderService(null).deleteDraft(draftIds)
                .compose(RxSchedulers.<Result>ioMain());
    }

    @Override
    public Observable<Result> publishDynamic(DynamicParameter parameter) {
        return null;
    }
}
