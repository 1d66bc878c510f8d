package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.MediaInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

import okhttp3.MultipartBody;

public interface IVoteContract {
    interface IVoteView extends IContract.IView {
        void requestVoteView(ArrayList<MediaInfo> mediaInfoList);
        void publishView(ArrayList<MediaInfo> mediaInfoList);
    }

    interface IVoteModel extends IContract.IModel {
        /**
         * There are two upload paths: a list of parts here, and a whole MultipartBody in
         * requestFileUpload.
         */
        Observable<Result<ArrayList<MediaInfo>>> requestVoteFileUpload(List<MultipartBody.Part> imgList);
        Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(MultipartBody multipartBody);
        /**
         * Here the allow flags are booleans and tags is a List. requestDynamicReleaseDynamic takes
         * its allow flags as ints and its tags as one String.
         */
        Observable<Result> requestCircleReleaseDynamic(List<String> circleUrl, String dynamicTitle, int dynamicSource, String dynamicDescription, String location, List<String> tags, String topic, boolean allowComment, boolean allowShare, boolean allowForward, boolean openDynamic, String sharedCircleName, String sharedCircleIcon, int sharedCircleId, int height, String sharedDynamicTitle, String sharedDynamicMediaUrl, String sharedDynamicId, String sharedUserInfoId, String sharedUserName, int categoryId);
        Observable<Result> requestDynamicReleaseDynamic(String dynamicUrl, String dynamicTitle, String dynamicImages, String dynamicVideo, String dynamicAudio, String location, int dynamicSource, int oriCircleId, String circleName, String circleUserName, String userIcon, int height, int allowComment, int allowShare, int allowForward, int openinviteaccess, String topic, String tags, String commentAt, String userFollow);
    }

    interface IVotePresenter extends IContract.IPresenter {
        void requestVoteFileUpload(List<MultipartBody.Part> imgList);
        void requestFileUpload(MultipartBody multipartBody);
        /**
         * Mirrors the model's parameter list exactly, in order and types.
         */
        void requestCircleReleaseDynamic(List<String> circleUrl, String dynamicTitle, int dynamicSource, String dynamicDescription, String location, List<String> tags, String topic, boolean allowComment, boolean allowShare, boolean allowForward, boolean openDynamic, String sharedCircleName, String sharedCircleIcon, int sharedCircleId, int height, String sharedDynamicTitle, String sharedDynamicMediaUrl, String sharedDynamicId, String sharedUserInfoId, String sharedUserName, int categoryId);
        void requestDynamicReleaseDynamic(String dynamicUrl, String dynamicTitle, String dynamicImages, String dynamicVideo, String dynamicAudio, String location, int dynamicSource, int oriCircleId, String circleName, String circleUserName, String userIcon, int height, int allowComment, int allowShare, int allowForward, int openinviteaccess, String topic, String tags, String commentAt, String userFollow);
    }
}
