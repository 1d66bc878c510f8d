/*
 * Publishes a post with schedule data from the scheduling screen. It uses the same circle-id
 * joining and the same publicDynamic call as PublishModel.publishDynamic. The DynamicParameter
 * carries every value, including getScheduling() as the last argument. The model builds the
 * request and returns it as an Observable without keeping state.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.ISchedulingContract;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.mvp.impl.Model;

public class SchedulingModel extends Model<IUZService, ISchedulingContract.ISchedulingPresenter> implements ISchedulingContract.ISchedulingModel {

    public SchedulingModel(Activity context, IRetrofitService<IUZService> bode, ISchedulingContract.ISchedulingPresenter mPresenter) {
        super(context, bode, mPresenter);
    }

    @Override
    public Observable<Result> publishDynamic(DynamicParameter parameter) {
        // Builds a comma-separated circle list from getCircleIds() and the attention circle's id,
        // appending each part with a trailing comma. For example, "4" and 9 give "4,9,".
        StringBuilder builder = new StringBuilder();
        if (!StringUtil.isEmpty(parameter.getCircleIds())) {
            builder.append(parameter.getCircleIds() + ",");
        }
        if (parameter.getAttentionCircle() != null) {
            builder.append(parameter.getAttentionCircle().getId() + ",");
        }
        // Removes that last comma, giving "4,9". When neither source is set the builder stays
        // empty, and an empty string is sent as the circle list.
        if (!StringUtil.isEmpty(builder.toString())) {
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        // Arguments are positional, so any change to publicDynamic's parameter order must be made
        // here and in PublishModel together.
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
    public Observable<Result<Boolean>> saveDynamicToDraft(DynamicParameter parameter, int pageIndex) {
        return null;
    }
}
