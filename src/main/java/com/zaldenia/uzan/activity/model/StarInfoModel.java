/*
 * Reads, creates and updates a star profile and uploads files, each as one header-service request
 * returned through RxSchedulers.ioMain(). Create and update read the same StarInfo getters but
 * pass them to their services in different orders. Both convert the birthday to java.sql.Date. The
 * model keeps no state between calls.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IStarInfoContract;
import com.zaldenia.uzan.activity.presenter.StarInfoPresenter;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

import okhttp3.MultipartBody;

public class StarInfoModel extends Model<IUZService, IStarInfoContract.IStarInfoPresenter> implements IStarInfoContract.IStarInfoModel {

    public StarInfoModel(Activity context, IRetrofitService<IUZService> bode, StarInfoPresenter mPresenter) {
        super(context, bode, mPresenter);
    }

    @Override
    public Observable<Result<StarInfo>> getStarInfo(String id) {
        return onBodeServer().buildHeaderService(null).getStarInfo(id).compose(RxSchedulers.<Result<StarInfo>>ioMain());
    }

    @Override
    public Observable<Result> createStarInfo(StarInfo mStarInfo) {
        // getBirthday() is wrapped in java.sql.Date, whose constructor takes milliseconds since
        // the epoch, so the bean must hold the birthday in that unit. In this call, desc comes
        // after sex, age and birthday.
        return onBodeServer().buildHeaderService(null).createNewStar(
                mStarInfo.getName(), mStarInfo.getHeadPortraitUuid(),
                mStarInfo.getSex(), mStarInfo.getAge(), new Date(mStarInfo.getBirthday()), mStarInfo.getDesc(), mStarInfo.getCircleId()
        ).compose(RxSchedulers.<Result>ioMain());
    }

    @Override
    public Observable<Result> updateStarInfo(StarInfo mStarInfo) {
        // The id comes first, and desc sits before sex, age and birthday. Keep this order distinct
        // from createNewStar's when editing either call.
        return onBodeServer().buildHeaderService(null).updateStar(
                mStarInfo.getId(), mStarInfo.getName(), mStarInfo.getHeadPortraitUuid(),
                mStarInfo.getDesc(), mStarInfo.getSex(), mStarInfo.getAge(), new Date(mStarInfo.getBirthday()), mStarInfo.getCircleId()
        ).compose(RxSchedulers.<Result>ioMain());
    }

    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> parts) {
        // The upload uses buildHeaderService(null), as in PublishModel, and returns the uploaded
        // files' MediaInfo list.
        return onBodeServer().buildHeaderService(null).requestFileUpload(parts).compose(RxSchedulers.<Result<ArrayList<MediaInfo>>>ioMain());
    }
}
