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

/**
 * Model for publishing votes and dynamics, with file upload. All requests use buildService() and
 * are composed with RxSchedulers.ioMain().
 */
public class VoteModel extends Model<IUZService, IVoteContract.IVotePresenter> implements IVoteContract.IVoteModel {
    public VoteModel(Activity context, IRetrofitService<IUZService> bodeServer, IVoteContract.IVotePresenter bodePresenter) {
        super(context, bodeServer, bodePresenter);
    }

    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestVoteFileUpload(List<MultipartBody.Part> file) {
        // Takes separate multipart parts. The overload below takes one whole MultipartBody
        // instead.
        return onBodeServer().buildService().requestFileUpload(file).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> requestDynamicReleaseDynamic(String displayMedia,String displayText,String displayVideo,
                                                           String ownerName,String pictureUrl,String id,int ownerId,
                                                           int durationSeconds,String kind,String labels,String createdDate,
                                                           int isDecide,int status,int type,int voteType,int contextType,
                                                           String contexId,String resources,String originTopicId,String identitySessionId) {
        // Twenty arguments are passed positionally. Runs of Strings and ints mean a reordering
        // still compiles but sends fields under the wrong names.
        return onBodeServer().buildService().requestDynamicReleaseDynamic(displayMedia,displayText,displayVideo,
                ownerName,pictureUrl,id,ownerId,durationSeconds,kind,labels,createdDate,isDecide,status,type,voteType,
                contextType,contexId,resources,originTopicId,identitySessionId).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result> requestCircleReleaseDynamic(List<String> labels, String identifySession, int contents, String originTopicId,
                                                          String transpondType,List<String> resources,String Id,
                                                          boolean Isedit,boolean Isprice,boolean Isdetermine,boolean Isanonymity,
                                                          String tags,String createTime,int status,int type,String headerImgUrl,String nickName,
                                                          String voteItem,String imgUrl,String LogId,int completeState) {

        // labels and resources are forwarded as the caller's lists, with no copying or filtering
        // here.
        return onBodeServer().buildService().requestCircleDynamicReleaseDynamic(labels,
         identifySession, contents, originTopicId,transpondType,resources,Id,
        Isedit,Isprice,Isdetermine,Isanonymity,tags,createTime,status,type,
                headerImgUrl,nickName,voteItem,imgUrl,LogId,completeState).compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(MultipartBody files) {
        // Sends a complete MultipartBody rather than a list of parts. It resolves to a different
        // requestFileUpload overload on the service.
        return onBodeServer().buildService().requestFileUpload(files).compose(RxSchedulers.ioMain());
    }
}
