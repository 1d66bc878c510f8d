/*
 * Uploads images and publishes a dynamic with vote fields. The model has two upload calls, one
 * taking a list of multipart parts and one a whole MultipartBody, and both emit MediaInfo lists.
 * It also has two release calls with long positional argument lists. The presenter's four void
 * methods take the same arguments as their model counterparts, and each view method takes a
 * MediaInfo list.
 */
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
         * Takes the image parts as a List, while requestFileUpload below takes one assembled
         * MultipartBody.
         */
        Observable<Result<ArrayList<MediaInfo>>> requestVoteFileUpload(List<MultipartBody.Part> imgList);
        Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(MultipartBody multipartBody);
        /**
         * Here the allow flags are booleans. requestDynamicReleaseDynamic takes its allow flags as
         * ints.
         */
        Observable<Result> requestCircleReleaseDynamic(List<String> pictures, String content, int type, String circleUuid, String title, List<String> coverImage, String contentSynopsis, boolean forward, boolean commentate, boolean fabulous, boolean tread, String topicContent, String mediaUuid, int voteOptions, int voteMode, String optionsContent, String startDate, String endDate, String startingPoint, String endPoint, int columnTypeId);
        /**
         * Takes twenty positional arguments. coverPhoto, pictureUuid and qrCodeUuid are single
         * Strings where the circle release uses lists, and it adds a dynamicType int.
         */
        Observable<Result> requestDynamicReleaseDynamic(String userUuid, String circleUuid, String contentTitle, String topicContent, String contentSynopsis, String content, int voteOptions, int voteMode, String optionsContent, String startDate, String endDate, int dynamicType, int forward, int commentate, int fabulous, int tread, String mediaUuid, String coverPhoto, String pictureUuid, String qrCodeUuid);
    }

    interface IVotePresenter extends IContract.IPresenter {
        void requestVoteFileUpload(List<MultipartBody.Part> imgList);
        void requestFileUpload(MultipartBody multipartBody);
        void requestCircleReleaseDynamic(List<String> pictures, String content, int type, String circleUuid, String title, List<String> coverImage, String contentSynopsis, boolean forward, boolean commentate, boolean fabulous, boolean tread, String topicContent, String mediaUuid, int voteOptions, int voteMode, String optionsContent, String startDate, String endDate, String startingPoint, String endPoint, int columnTypeId);
        void requestDynamicReleaseDynamic(String userUuid, String circleUuid, String contentTitle, String topicContent, String contentSynopsis, String content, int voteOptions, int voteMode, String optionsContent, String startDate, String endDate, int dynamicType, int forward, int commentate, int fabulous, int tread, String mediaUuid, String coverPhoto, String pictureUuid, String qrCodeUuid);
    }
}
