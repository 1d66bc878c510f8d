/*
 * Declares the contract for a circle feedback screen: the presenter loads FAQ questions by type
 * and submits feedback for one circle. The view's update and submitUpdate take the very Result
 * types the model methods return, so the Result envelope reaches the view intact.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.FAQListData;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

public interface ICircleFeedBackContract {
    interface ICircleFeedBackView extends IContract.IFgView{
        void update(Result<List<FAQListData>> data);
        void submitUpdate(Result data);
    }

    interface ICircleFeedBackPresenter extends  IContract.IFgPresenter {
        void getCircleFeedBackQuestion(final String type);
        /**
         * checkQuestions and img are single Strings, so several selected questions or images have
         * to be encoded into one value each.
         */
        void submitCircleFeedBack(long circleId, String circleName,
                                  String checkQuestions, String desc,final String img);
    }

    interface ICircleFeedBackModel extends IContract.IModel {
        Observable<Result<List<FAQListData>>> getCircleFeedBackQuestion(String type);
        Observable<Result> submitCircleFeedBack(long circleId, String circleName,
                                                String checkQuestions, String desc,final String img);
    }
}
