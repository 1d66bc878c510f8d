/*
 * Declares the model, presenter and view for uploading a recorded short video. The presenter takes
 * a list of MultipartBody.Part, the model sends it and returns an Observable of a Result that
 * wraps a list of MediaInfo, and setMediaData takes that list.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.MediaInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

import okhttp3.MultipartBody;

public interface IRecordSmallVideoContract {
    interface IRecordSmallVideoModel extends IContract.IModel {
        Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> videoList);


    }

    interface IRecordSmallVideoPresenter extends IContract.IPresenter {
        void requestFileUpload(List<MultipartBody.Part> videoList);
    }

    interface IRecordSmallVideoView extends IContract.IView {
        void setMediaData(ArrayList<MediaInfo> mediaInfos);
    }
}
