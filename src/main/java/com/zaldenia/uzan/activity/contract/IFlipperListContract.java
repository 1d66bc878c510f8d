package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.NoticeInfo;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

/**
 * Flipper list contract. The presenter takes the same three arguments as the model call, and the
 * view receives only the NoticeInfo list.
 */
public interface IFlipperListContract {
    interface IFlipperListModel extends IContract.IModel {
        Observable<Result<CommonListBean<NoticeInfo>>> getFlipperInfoList(int recordType,
                                                                         int pageIndex, long userId);
    }

    interface IFlipperListPresenter extends IContract.IPresenter {
        void getFlipperInfoList(int recordType, int pageIndex, long userId);
    }

    interface IFlipperListView extends IContract.IView {
        void updateFlipperList(List<NoticeInfo> info);
    }
}
