/*
 * Shares a post into a circle. The target CircleInfo supplies the circle id, and the
 * DynamicParameter supplies the extra circle ids, topic, content and the forward and comment
 * flags. The logged-in user id comes from DataCache. One shareToCricle request is built and
 * returned as an Observable, and no state is kept.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IShareDynamicContract;
import com.zaldenia.uzan.activity.presenter.ShareDynamicPresenter;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.mvp.impl.Model;

public class ShareDynamicModel extends Model<IUZService, IShareDynamicContract.IShareDynamicPresenter> implements IShareDynamicContract.IShareDynamicModel {

    public ShareDynamicModel(Activity context, IRetrofitService<IUZService> bode, ShareDynamicPresenter mPresenter) {
        super(context, bode, mPresenter);
    }

    @Override
    public Observable<Result> shareDynamicToCircle(CircleInfo circleInfo,DynamicParameter parameter) {
        // Joins getCircleIds() and the attention circle's id with commas, each followed by one.
        // For example, "2" and 8 give "2,8,".
        StringBuilder builder = new StringBuilder();
        if (!StringUtil.isEmpty(parameter.getCircleIds())) {
            builder.append(parameter.getCircleIds() + ",");
        }
        if (parameter.getAttentionCircle() != null) {
            builder.append(parameter.getAttentionCircle().getId() + ",");
        }
        // There is no length check here: a non-empty builder always ends in a comma, so deleting
        // the last character yields "2,8".
        if (!StringUtil.isEmpty(builder.toString())) {
                builder.deleteCharAt(builder.length() - 1);
        }
        // The login bean is read without a null check, so sharing requires a logged-in user.
        // circleInfo must also be non-null.
        return onBodeServer().buildHeaderService(null).shareToCricle(
                circleInfo.getId(),builder.toString(), DataCache.getInstance().getmLoginBean().getId(),
                parameter.getTopicContent(), parameter.getContent(), parameter.isForward(), parameter.isCommentate()
        ).compose(RxSchedulers.<Result>ioMain());

    }


}
