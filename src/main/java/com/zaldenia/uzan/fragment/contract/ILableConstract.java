/*
 * Declares the contract for labelling: getLabelList fills the view with the available LabelBean
 * entries, and doMark applies labelNames to a target under a markType. domarkback carries no data,
 * and the model's doMark returns a plain String rather than a Result.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.LabelBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ILableConstract {
    interface ILableView extends IContract.IFgView{
        void update(ArrayList<LabelBean> data);
        void domarkback();
    }

    interface  ILablePresenter extends IContract.IFgPresenter {
        void getLabelList();
        /**
         * labelNames is a single String, so several labels have to be combined into one value
         * before this call.
         */
        void doMark(String targetId, int markType, String labelNames);
    }

    interface  ILableModel extends IContract.IFgModel {
        Observable<Result<ArrayList<LabelBean>>> getLabelList();
        Observable<String> doMark(String targetId, int markType, String labelNames);
    }
}
