/*
 * Declares the model, presenter and view for a draft list. It covers listing drafts, loading one
 * draft by circle id and template type, deleting by an id String, and publishing a
 * DynamicParameter again. Each model call returns an RxJava Observable of Result, and each
 * presenter call returns void.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.DraftBean;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.EditListBean;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface IMyDraftContract {
    interface IMyDraftModel extends IContract.IModel {
        Observable<Result<List<DraftBean>>> getUpdateDraftList();

        Observable<Result<DraftBean>> getDraftDetail(long circleId, int tempType);

        Observable<Result> deleteDraft(String draftIds);

        Observable<Result> publishDynamic(DynamicParameter parameter);
    }

    interface IMyDraftPresenter extends IContract.IPresenter {
        void getUpdateDraftList();

        void getDraftDetail(long circleId, int tempType);

        /**
         * getEditList has no matching model method in this contract, and updateEditList's extra
         * int type is not one of its parameters.
         */
        void getEditList(int pageIndex, int pageSize);

        /**
         * The model's deleteDraft takes only the id String. position stays with the presenter and
         * is passed on to updateRefresh.
         */
        void deleteDraft(String draftIds, int position);

        void publicDaynamic(DynamicParameter parameter);
    }

    interface IMyDraftView extends IContract.IView {
        void updateDraftList(List<DraftBean> info);

        void updateDraftDetail(DraftBean info);

        void updateEditList(List<EditListBean> info, int type);

        void updateRefresh(int position);

        void publishAgainResult(boolean isSuccess);
    }
}
