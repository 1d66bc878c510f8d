/*
 * Declares the model, presenter and view for composing an article. It covers uploading media
 * parts, saving a DynamicParameter as a draft under a template type, publishing it, loading or
 * deleting drafts, and listing followed circles. Presenter methods return void except the two
 * check methods, which return boolean. The view supplies its text fields through String getters
 * and receives uploads, drafts, edits and the circle list through callbacks.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.DraftBean;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.EditBean;
import com.zaldenia.uzan.bean.EditContentBean;
import com.zaldenia.uzan.bean.EditListBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.MediaInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

import okhttp3.MultipartBody;

public interface IPublishArticleContract {
    interface IPublishArticleModel extends IContract.IModel {
        Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> files);

        Observable<Result<Boolean>> saveDynamicToDraft(DynamicParameter parameter, int tempType);

        Observable<Result> publishDynamic(DynamicParameter parameter);

        Observable<Result<DraftBean>> getDraftData(long circleId, int tempType);

        Observable<Result> deleteDraft(String id);

        Observable<Result<FollowCircle>> getFollowCircleList(int pageInx, int pageSize);
    }

    interface IPublishArticlePresenter extends IContract.IPresenter {
        /**
         * fileType is not passed to the model's requestFileUpload, which takes only the part list.
         */
        void requestFileUpload(List<MultipartBody.Part> imgList, int fileType);

        /**
         * The check methods return boolean and are declared apart from the calls that send.
         * draftCheckData has no isInsertTopic flag, unlike publisCheckData.
         */
        boolean draftCheckData(DynamicParameter parameter);

        void saveDynamicToDraft(DynamicParameter parameter, int tempType);

        boolean publisCheckData(DynamicParameter parameter, boolean isInsertTopic);

        void publishDynamic(DynamicParameter parameter, boolean isInsertTopic);

        void getDraftData(long circleId, int tempType);

        void deleteDraft(String ids);

        /**
         * saveEdit, publishEdit and getEdit have no model method in this contract. getEdit takes
         * an EditListBean, while loadEdit receives an EditBean plus a message.
         */
        void saveEdit(EditContentBean bean);

        void publishEdit(EditContentBean bean);

        void getEdit(EditListBean bean);

        void getFollowCircleList(int pageInx, int pageSize);
    }

    interface IPublishArticleView extends IContract.IView {
        void setMediaData(ArrayList<MediaInfo> mediaInfos,int fileType);

        /**
         * These getters all return Strings, the activity start and end times included, so any date
         * parsing or checking happens outside this interface.
         */
        String getTopicContent();

        String getActivtiyStartTime();

        String getActivtiyEndTime();

        String getLengthTextTitleText();

        String getActivityTitle();

        String getRichContent();

        /**
         * saveDraftSuccess takes a boolean and a message, while the model's saveDynamicToDraft
         * emits a Result<Boolean>.
         */
        void saveDraftSuccess(boolean isSuccess, String msg);

        void setDraftData(DynamicParameter data);

        void loadEdit(EditBean bean,String message);

        void friendCircleView(FollowCircle circleInfos);
    }
}
