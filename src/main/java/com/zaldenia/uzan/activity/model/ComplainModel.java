/*
 * Network calls for reporting and blocking content. Each method passes its arguments unchanged to
 * the matching call on the service from onBodeServer().buildService(), and returns that Observable
 * composed with RxSchedulers.ioMain(). The model has no fields of its own, so its calls share no
 * state and can run in any order.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IComplainContract;
import com.zaldenia.uzan.bean.ComplainBean;
import com.zaldenia.uzan.bean.LabelBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

public class ComplainModel extends Model<IUZService,IComplainContract.IComplainPresenter> implements IComplainContract.IComplainModel {


    public ComplainModel(Activity activity, IRetrofitService<IUZService> serviceIRetrofitService, IComplainContract.IComplainPresenter presenter) {
        super(activity, serviceIRetrofitService, presenter);
    }

    @Override
    public Observable<Result<ComplainBean>> getComplainList() {
        return onBodeServer().buildService().getComplainList().compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> complain(Integer objectType, String objectId, long reportedPersonId, String reportingTagId, String content) {

        // The five report values go to the service in the same order they arrive. objectType is a
        // boxed Integer, so a null value is passed on as null.
        return onBodeServer().buildService().complain(objectType,objectId,reportedPersonId,reportingTagId,content).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<List<LabelBean>>> getUserMarkList() {
        return onBodeServer().buildService().getUserMarkList().compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> shieldData(long targetUserId, long circleId, int markType, String targetTagName, String tactics) {
        // targetUserId, circleId and markType are primitives, so callers always supply numbers.
        // The two strings are forwarded as given.
        return onBodeServer().buildService().shieldData(targetUserId, circleId, markType, targetTagName, tactics)
                .compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> modifyTactic(String markId, String tacticId) {
        // Only the two ids are sent. The raw Result type carries no typed payload back.
        return  onBodeServer().buildService().modifyTactic(markId,tacticId).compose(RxSchedulers.ioMain());
    }
}
