/*
 * Network requests for the post-publishing screen. Each method builds one IUZService call from
 * onBodeServer(), passes it through RxSchedulers.ioMain() and returns the Observable to the
 * presenter. The class keeps no state of its own. Publishing and draft saving both read a
 * DynamicParameter: publishing spreads its getters over publicDynamic, while draft saving sends
 * the whole object as JSON. Followed circles are paged for the logged-in user taken from
 * DataCache.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IPublishContract;
import com.zaldenia.uzan.activity.presenter.PublishPresenter;
import com.zaldenia.uzan.bean.DraftBean;
import com.zaldenia.uzan.bean.DynamicParameter;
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

public class PublishModel extends Model<IUZService, IPublishContract.IPublishPresenter> implements IPublishContract.IPublishModel {

    public PublishModel(Activity context, IRetrofitService<IUZService> bode, PublishPresenter mPresenter) {
        super(context, bode, mPresenter);
    }

    @Override
    public Observable<Result<FollowCircle>> getFollowCircleList(int mPageNo, int mPageSize) {
        // The user id is read from DataCache's login bean with no null check, so this must only be
        // called after login. Page number and size are forwarded unchanged.
        return onBodeServer().buildService().postGetFollowCircle(DataCache.getInstance().getmLoginBean().getId(), mPageNo, mPageSize)
                .compose(RxSchedulers.<Result<FollowCircle>>ioMain());
    }

    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> parts) {
        // The two overloads send the same upload through the header service: this one takes
        // separate parts, the next a prebuilt MultipartBody. Both yield the uploaded files'
        // MediaInfo list.
        return onBodeServer().buildHeaderService(null).requestFileUpload(parts).compose(RxSchedulers.<Result<ArrayList<MediaInfo>>>ioMain());
    }

    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(MultipartBody parts) {
        return onBodeServer().buildHeaderService(null).requestFileUpload(parts).compose(RxSchedulers.<Result<ArrayList<MediaInfo>>>ioMain());
    }

    @Override
    public Observable<Result> publishDynamic(DynamicParameter parameter) {
        // Joins the selected circle ids and the attention circle's id into one comma-separated
        // string, each piece followed by a comma. For example, circleIds "3,5" and attention
        // circle 7 give "3,5,7," before trimming.
        StringBuilder builder = new StringBuilder();
        if (!StringUtil.isEmpty(parameter.getCircleIds())) {
            builder.append(parameter.getCircleIds() + ",");
        }
        if (parameter.getAttentionCircle() != null) {
            builder.append(parameter.getAttentionCircle().getId() + ",");
        }
        // Drops the trailing comma the appends leave, so the example becomes "3,5,7". When neither
        // source is set the builder stays empty, and an empty string is sent as the circle list.
        if (!StringUtil.isEmpty(builder.toString())) {
            if (builder.toString().length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        // Arguments are passed by position, so their order must match publicDynamic's parameter
        // list. The joined string takes the place of the parameter's own circle ids.
        return onBodeServer().buildHeaderService(null).publicDynamic(
                builder.toString(), parameter.getCircleName(), parameter.getUserInCircleLevel(),
                parameter.getUgcType(), parameter.getDefiniteUGCType(),
                parameter.getContentJson(), parameter.getTitle(),
                parameter.getTopicContent(), parameter.isForward(),
                parameter.isCommentate(), parameter.isFabulous(), parameter.getCircumType(),
                parameter.getQrCodeUuid(), parameter.getStartTime(),
                parameter.getEndTime(),parameter.getContentSynopsis(),
                parameter.getOverPic(),parameter.getFileUuid(),
                parameter.getFileCoverUuid(),parameter.getStartingPoint(),
                parameter.getEndPoint(), parameter.getVehicle(),
                parameter.getVoteMode(), parameter.getVoteOptions(), parameter.getOptionsContentJson(),
                parameter.getTempId(),parameter.getScheduling()
        ).compose(RxSchedulers.<Result>ioMain());
    }

    @Override
    public Observable<Result<Boolean>> saveDynamicToDraft(DynamicParameter parameter, int tempType) {
        // A blank circle id is sent as 0. Otherwise Long.valueOf parses it, so "12" becomes 12,
        // and non-digits throw NumberFormatException. The whole parameter is serialized with Gson,
        // so its non-transient fields all go into the draft.
        return onBodeServer().buildHeaderService(null).saveDynamicToDraft(StringUtil.isEmpty(parameter.getCircleId()) ? 0 : Long.valueOf(parameter.getCircleId()), tempType, new Gson().toJson(parameter)).compose(RxSchedulers.<Result<Boolean>>ioMain());
    }

    @Override
    public Observable<Result<DraftBean>> getDraftData(long circleId, int tempType) {
        return onBodeServer().buildHeaderService(null).getDraftData(circleId,tempType).compose(RxSchedulers.<Result<DraftBean>>ioMain());
    }

    @Override
    public Observable<Result> deleteDraft(String ids) {
        // ids is forwarded as one string without parsing or splitting here.
        return onBodeServer().buildHeaderService(null).deleteDraft(ids).compose(RxSchedulers.<Result>ioMain());
    }
}
