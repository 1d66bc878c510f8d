/*
 * Holds the calls for uploading media and publishing posts: releasing either a plain dynamic or a
 * circle dynamic, with vote, interaction and media fields. Every method forwards its arguments
 * unchanged to one endpoint from onBodeServer().buildService() and composes RxSchedulers.ioMain().
 * Nothing here chains an upload to a release, so any media identifiers a release needs must be
 * passed in by the caller.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IVoteContract;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

import okhttp3.MultipartBody;

public class VoteModel extends Model<IUZService, IVoteContract.IVotePresenter> implements IVoteContract.IVoteModel {
    public VoteModel(Activity context, IRetrofitService<IUZService> bodeServer, IVoteContract.IVotePresenter bodePresenter) {
        super(context, bodeServer, bodePresenter);
    }

    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestVoteFileUpload(List<MultipartBody.Part> file) {
        // Takes a list of individual parts. The requestFileUpload overload below takes one whole
        // MultipartBody, so pick the one that matches how the request body was built.
        return onBodeServer().buildService().requestFileUpload(file).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> requestDynamicReleaseDynamic(String userUuid,String circleUuid,String contentTitle,
                                                           String topicContent,String contentSynopsis,String content,int voteOptions,
                                                           int voteMode,String optionsContent,String startDate,String endDate,
                                                           int dynamicType,int forward,int commentate,int fabulous,int tread,
                                                           String mediaUuid,String coverPhoto,String pictureUuid,String qrCodeUuid) {
        // Twenty values go through by position, with runs of same-typed neighbours, such as the
        // four int flags forward, commentate, fabulous and tread, and several Strings. A
        // reordering therefore compiles without error. The dates are plain Strings and reach the
        // service in whatever format the caller used.
        return onBodeServer().buildService().requestDynamicReleaseDynamic(userUuid,circleUuid,contentTitle,
                topicContent,contentSynopsis,content,voteOptions,voteMode,optionsContent,startDate,endDate,dynamicType,forward,commentate,fabulous,
                tread,mediaUuid,coverPhoto,pictureUuid,qrCodeUuid).compose(RxSchedulers.ioMain());
    }

    /**
     * Many field names match requestDynamicReleaseDynamic, but the types differ. The four
     * interaction flags are booleans, pictures and cover images are lists, and startingPoint,
     * endPoint and columnTypeId are added.
     */
    @Override
    public Observable<Result> requestCircleReleaseDynamic(List<String> pictures, String content, int type, String circleUuid,
                                                          String title,List<String> coverImage,String contentSynopsis,
                                                          boolean forward,boolean commentate,boolean fabulous,boolean tread,
                                                          String topicContent,String mediaUuid,int voteOptions,int voteMode,String optionsContent,String startDate,
                                                          String endDate,String startingPoint,String endPoint,int columnTypeId) {

        // pictures and coverImage are forwarded as the caller's lists, with no copying or filtering
        // here.
        return onBodeServer().buildService().requestCircleDynamicReleaseDynamic(pictures,
         content, type, circleUuid,title,coverImage,contentSynopsis,
        forward,commentate,fabulous,tread,topicContent,mediaUuid,voteOptions,voteMode,
                optionsContent,startDate,endDate,startingPoint,endPoint,columnTypeId).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(MultipartBody files) {
        return onBodeServer().buildService().requestFileUpload(files).compose(RxSchedulers.ioMain());
    }
}
