/*
 * Creates, loads and updates a StarInfo record, and uploads its images. The model returns
 * Observables of Result, and the upload emits a list of MediaInfo. The presenter mirrors the four
 * model calls and adds dataCheck. The view supplies form values through getters such as getName,
 * getBirthday and getCircleId, and it receives results through updateStarInfo and
 * createStarSuccess.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.StarInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

import okhttp3.MultipartBody;

public interface IStarInfoContract {
    interface IStarInfoView extends IContract.IView {
        String getHeadImg();
        String getName();
        Date getBirthday();
        int getAge();
        int getSex();
        String getDesc();
        void updateStarInfo(StarInfo starInfo);
        /**
         * This overload takes no argument, unlike updateStarInfo(StarInfo) above it.
         */
        void updateStarInfo();
        long getCircleId();
        void createStarSuccess();
    }

    interface IStarInfoModel extends IContract.IModel {
        Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> imgList);
        Observable<Result<StarInfo>> getStarInfo(String starInfoId);
        Observable<Result> createStarInfo(StarInfo starInfo);
        Observable<Result> updateStarInfo(StarInfo starInfo);
    }
    interface IStarInfoPresenter extends IContract.IPresenter {
        /**
         * Unlike the model's upload, this also takes a StarInfo and a type.
         */
        void requestFileUpload(StarInfo starInfo, List<MultipartBody.Part> imgList, int type);
        void getStarInfo(String starInfoId);
        void createStarInfo(StarInfo starInfo);
        void updateStarInfo(StarInfo starInfo);
        /**
         * Takes an int viewType and a long circleId next to the StarInfo. The view's getCircleId
         * returns the same long type.
         */
        void dataCheck(int viewType, StarInfo starInfo, long circleId);
    }
}
