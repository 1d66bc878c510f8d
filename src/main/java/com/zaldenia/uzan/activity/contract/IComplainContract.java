/*
 * Holds two MVP triads. The first handles complaints, mark labels, tactics and shielding; the
 * second is a fragment-level triad that pages through the user's marks and deletes one. Several
 * model parameters carry Retrofit @Field annotations that name the form fields the values go
 * under. Each view receives an untyped Result through doUpdateData.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.ComplainBean;
import com.zaldenia.uzan.bean.LabelBean;
import com.zaldenia.uzan.bean.MarkBean;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

import retrofit2.http.Field;

public interface IComplainContract {

    interface IComplainPresenter extends IContract.IPresenter {

        void doListUserMarkLabel();

        void doModifyTactic(String markId, String tactic);

        /**
         * type is a boxed Integer, so unlike the other numeric parameters it can be null.
         */
        void doComplain(Integer type, String targetUgcId, long targetUserId, String question, String replenishQuestion);

        void doGetComplainList();

        void doShieldData(long targetId, long circleId, int markType, String labelNames, String tactics);
    }

    interface IComplainView extends IContract.IView {

        /**
         * Takes an untyped Result, so it can carry the outcome of any call in the complain model.
         */
        void doUpdateData(Result data);

    }

    interface IComplainModel extends IContract.IModel {

        Observable<Result<List<LabelBean>>> getUserMarkList();

        Observable<Result> modifyTactic(String markId, String tactic);

        Observable<Result> complain(@Field("type") Integer type, @Field("targetUgcId") String targetUgcId, @Field("targetUserId") long targetUserId, @Field("question") String question, @Field("replenishQuestion") String replenishQuestion);

        Observable<Result<ComplainBean>> getComplainList();

        /**
         * 屏蔽用户
         *
         * @param targetId 用户id
         * @param circleId 圈子id
         */
        Observable<Result> shieldData(@Field("targetId") long targetId, @Field("circleId") long circleId, @Field("markType") int markType, @Field("labelNames") String names, @Field("tactics") String tactic);

    }

    interface IComplainFragmentPresenter extends IContract.IFgPresenter {
        /**
         * The parameters match the fragment model's listMyMarkData in the same order: page, size,
         * total and then markType.
         */
        void doListMyMarkUser(int currPage,int pageSize,int total,int markType);

        void doDeleteMark(String markId);
    }

    interface IComplainFragmentView extends IContract.IFgView {

        void doUpdateData(Result data);

        /**
         * The flag is a boxed Boolean, so it can also be null.
         */
        void didDeleteMark(Boolean success);

    }

    interface IComplainFragModel extends IContract.IFgModel {

       Observable<Result<MarkBean>> listMyMarkData(@Field("currPage") int currPage, @Field("pageSize") int pageSize,
                                                            @Field("total") int total, @Field("markType") int markType);


        /**
         * Emits a Result with no payload type.
         */
        Observable<Result> deleteMark(String markId);

    }
}
