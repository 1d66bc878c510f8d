/*
 * Handles publishing and draft requests for an article editor. It loads the logged-in user's
 * followed circles, uploads files, publishes a new post, saves and loads drafts, and loads, saves
 * or publishes edits of an existing post. publishDynamic merges the selected circle ids with the
 * attention circle into one comma-separated string before sending. saveDynamicToDraft serializes
 * the whole DynamicParameter to JSON with Gson. Publishing and the draft calls go through
 * buildHeaderService(null), while the circle list, upload and edit calls use buildService, and
 * every method composes RxSchedulers.ioMain().
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IPublishArticleContract;
import com.zaldenia.uzan.activity.presenter.PublishArticlePresenter;
import com.zaldenia.uzan.bean.DraftBean;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.EditBean;
import com.zaldenia.uzan.bean.EditContentBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.net.IUZService;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.mvp.impl.Model;

import okhttp3.MultipartBody;

public class PublishArticleModel extends Model<IUZService, IPublishArticleContract.IPublishArticlePresenter>
        implements IPublishArticleContract.IPublishArticleModel {
    /**
     * The constructor takes the concrete PublishArticlePresenter rather than the contract
     * interface, so only that presenter type can create this model.
     */
    public PublishArticleModel(Activity activity, IRetrofitService<IUZService> mRetrofitService, PublishArticlePresenter presenter) {
        super(activity, mRetrofitService, presenter);
    }

    /**
     * The login id is read from DataCache with no null check, so a cached login bean is required.
     * Without one, getId throws NullPointerException before any request is built.
     */
    @Override
    public Observable<Result<FollowCircle>> getFollowCircleList(int pageNum, int pageSize) {
        return onBodeServer()
                .buildService()
                .postGetFollowCircle(DataCache.getInstance().getmLoginBean().getId(),
                        pageNum,
                        pageSize)
                .compose(RxSchedulers.<Result<FollowCircle>>ioMain());
    }

    /**
     * files are forwarded unchanged. Here the upload uses buildService, whereas
     * PersonalSettingsModel sends uploads through buildHeaderService(null).
     */
    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> files) {
        return onBodeServer()
                .buildService()
                .requestFileUpload(files)
                .compose(RxSchedulers.<Result<ArrayList<MediaInfo>>>ioMain());
    }

    @Override
    public Observable<Result> publishDynamic(DynamicParameter dynamicParameter) {
        // Builds the comma-separated circle id string: circleIds first, then the attention
        // circle's id if it is not already one of the listed ids. For example, circleIds "12,34" with
        // attention circle 56 gives "12,34,56", and with attention circle 34 gives "12,34".
        StringBuilder builder = new StringBuilder();
        if (!StringUtil.isEmpty(dynamicParameter.getCircleIds())){
            if (!builder.toString().contains(dynamicParameter.getCircleIds())){
                // The trailing comma lets the attention-circle check below match whole ids. It is
                // removed again before sending.
                builder.append(dynamicParameter.getCircleIds() + ",");
            }
        }
        if (null != dynamicParameter.getAttentionCircle()){
            // Wrapping both sides in commas matches only whole ids. For example, with a builder of
            // "112,34," and attention id 12, ",112,34," does not contain ",12,", so 12 is
            // appended.
            if (!("," + builder.toString()).contains("," + dynamicParameter.getAttentionCircle().getId() + ",")) {
                builder.append(dynamicParameter.getAttentionCircle().getId() + ",");
            }
        }
        // Removes the last trailing comma. When there are neither circleIds nor an attention
        // circle, the builder stays empty, the trim is skipped and an empty string is sent.
        if (!StringUtil.isEmpty(builder.toString())){
            builder.deleteCharAt(builder.length() - 1);
        }
        // The merged id string is sent in place of getCircleIds(), and every other field of
        // dynamicParameter is passed through unchanged.
        return onBodeServer()
                .buildHeaderService(null)
                .publicDynamic(builder.toString(),
                        dynamicParameter.getCircleName(),
                        dynamicParameter.getUserInCircleLevel(),
                        dynamicParameter.getUgcType(),
                        dynamicParameter.getDefiniteUGCType(),
                        dynamicParameter.getContentJson(),
                        dynamicParameter.getTitle(),
                        dynamicParameter.getTopicContent(),
                        dynamicParameter.isForward(),
                        dynamicParameter.isCommentate(),
                        dynamicParameter.isFabulous(),
                        dynamicParameter.getCircumType(),
                        dynamicParameter.getQrCodeUuid(),
                        dynamicParameter.getStartTime(),
                        dynamicParameter.getEndTime(),
                        dynamicParameter.getContentSynopsis(),
                        dynamicParameter.getOverPic(),
                        dynamicParameter.getFileUuid(),
                        dynamicParameter.getFileCoverUuid(),
                        dynamicParameter.getStartingPoint(),
                        dynamicParameter.getEndPoint(),
                        dynamicParameter.getVehicle(),
                        dynamicParameter.getVoteMode(),
                        dynamicParameter.getVoteOptions(),
                        dynamicParameter.getOptionsContentJson(),
                        dynamicParameter.getTempId(),
                        dynamicParameter.getScheduling())
                .compose(RxSchedulers.<Result>ioMain());
    }

    @Override
    public Observable<Result<Boolean>> saveDynamicToDraft(DynamicParameter parameter, int draftType) {
        // Gson serializes every non-transient field of the parameter, so a field added to
        // DynamicParameter is stored in the draft body as well.
        String json = new Gson().toJson(parameter);
        // An empty circle id is sent as 0. Otherwise Long.valueOf parses it: "42" gives 42, and a
        // non-numeric id throws NumberFormatException while the call is being built, before any
        // Observable is returned.
        return onBodeServer().buildHeaderService(null)
                .saveDynamicToDraft(
                        StringUtil.isEmpty(parameter.getCircleId()) ? 0 : Long.valueOf(parameter.getCircleId()),
                        draftType,
                        json)
                .compose(RxSchedulers.<Result<Boolean>>ioMain());
    }

    /**
     * circleId and tempType select the draft. MyDraftModel.getDraftDetail takes the same pair but
     * calls a different endpoint.
     */
    @Override
    public Observable<Result<DraftBean>> getDraftData(long circleId, int tempType) {
        return onBodeServer().buildHeaderService(null)
                .getDraftData(circleId, tempType)
                .compose(RxSchedulers.<Result<DraftBean>>ioMain());
    }

    @Override
    public Observable<Result> deleteDraft(String draftId) {
        return onBodeServer().buildHeaderService(null)
                .deleteDraft(draftId)
                .compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * Sends twenty-one fields of the bean in a fixed order, ending with getUgcEditId. circleIds go
     * out as the bean holds them, with none of the merging that publishDynamic does.
     */
    public Observable<Result> publishEdit(EditContentBean bean) {
        return onBodeServer()
                .buildService()
                .ugcPublish(
                        bean.getCircleIds(),
                        bean.getUgcType(),
                        bean.getDefiniteUGCType(),
                        bean.getTitle(),
                        bean.getContent(),
                        bean.getTopicContent(),
                        bean.getForward(),
                        bean.getCommentate(),
                        bean.getFabulous(),
                        bean.getQrCodeUuid(),
                        bean.getStartTime(),
                        bean.getEndTime(),
                        bean.getContentSynopsis(),
                        bean.getOverPic(),
                        bean.getFileUuid(),
                        bean.getFileCoverUuid(),
                        bean.getStartingPoint(),
                        bean.getEndPoint(),
                        bean.getVehicle(),
                        bean.getOptionsContentJson(),
                        bean.getUgcEditId())
                .compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * Loads the editable content for ugcEditId.
     */
    public Observable<Result<EditBean>> getEdit(String ugcEditId) {
        return onBodeServer()
                .buildService()
                .getEdit(ugcEditId)
                .compose(RxSchedulers.<Result<EditBean>>ioMain());
    }

    /**
     * Sends the same twenty-one arguments in the same order as publishEdit, but to ugcSave instead
     * of ugcPublish, so the two argument lists must change together.
     */
    public Observable<Result> saveEdit(EditContentBean bean) {
        return onBodeServer()
                .buildService()
                .ugcSave(
                        bean.getCircleIds(),
                        bean.getUgcType(),
                        bean.getDefiniteUGCType(),
                        bean.getTitle(),
                        bean.getContent(),
                        bean.getTopicContent(),
                        bean.getForward(),
                        bean.getCommentate(),
                        bean.getFabulous(),
                        bean.getQrCodeUuid(),
                        bean.getStartTime(),
                        bean.getEndTime(),
                        bean.getContentSynopsis(),
                        bean.getOverPic(),
                        bean.getFileUuid(),
                        bean.getFileCoverUuid(),
                        bean.getStartingPoint(),
                        bean.getEndPoint(),
                        bean.getVehicle(),
                        bean.getOptionsContentJson(),
                        bean.getUgcEditId())
                .compose(RxSchedulers.<Result>ioMain());
    }

}
