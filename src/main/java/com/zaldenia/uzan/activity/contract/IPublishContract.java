/*
 * Declares the model, presenter and view for publishing a post with images or video. It covers
 * uploading media, publishing a DynamicParameter, loading, saving and deleting drafts by circle id
 * and type, and listing followed circles. The presenter's two check methods return boolean, and
 * all its other methods return void. The view hands over the post text and topic text through
 * getters and receives upload results, draft data and outcomes through callbacks.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.DraftBean;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.MediaInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

import okhttp3.MultipartBody;

public interface IPublishContract {
    interface IPublishModel extends IContract.IModel {
        Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> imgList);

        /**
         * requestFileUpload is overloaded: one version takes a List of MultipartBody.Part and the
         * other a whole MultipartBody. Both emit a list of MediaInfo, and the argument's type
         * decides which overload runs.
         */
        Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(MultipartBody videoList);

        Observable<Result> publishDynamic(DynamicParameter parameter);

        Observable<Result<DraftBean>> getDraftData(long circleId, int type);

        Observable<Result<Boolean>> saveDynamicToDraft(DynamicParameter parameter, int type);

        Observable<Result> deleteDraft(String id);

        Observable<Result<FollowCircle>> getFollowCircleList(int pageInx, int pageSize);

    }

    interface IPublishPresenter extends IContract.IPresenter {
        void requestFileUpload(List<MultipartBody.Part> imgList);

        void requestFileUpload(MultipartBody videoList);

        /**
         * Both check methods and publicDaynamic take isInitTopic, while the model's publishDynamic
         * takes only the parameter.
         */
        boolean publishDataCheck(DynamicParameter parameter, boolean isInitTopic);

        boolean checkDraftData(DynamicParameter parameter, boolean isInitTopic);

        void publicDaynamic(DynamicParameter parameter, boolean isInitTopic);

        void getDraftData(long circleId, int type);

        void saveDynamicToDraft(DynamicParameter parameter, int type);

        void deleteDraft(String ids);

        void getFollowCircleList(int pageInx, int pageSize);
    }

    interface IPublishView extends IContract.IView {
        void publishView(ArrayList<MediaInfo> mediaInfos);

        String getContent();

        void setDraftData(DynamicParameter data);

        void saveDraftSuccess(boolean isSuccess, String msg);

        String getTopicText();

        void friendCircleView(FollowCircle circleInfos);

        /**
         * onSuccess takes no argument, unlike saveDraftSuccess, which carries a boolean and a
         * message.
         */
        void onSuccess();

    }
}
