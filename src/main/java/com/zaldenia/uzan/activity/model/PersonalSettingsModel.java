/*
 * Handles requests for editing circle and account settings: reading and updating a circle, reading
 * and updating an account, and uploading files. Each method is built through onBodeServer() and
 * composed with RxSchedulers.ioMain(). Account updates take image references as uuid strings,
 * while uploads return a list of MediaInfo.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IPersonalSettingsConstract;
import com.zaldenia.uzan.bean.CircleInformation;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

import okhttp3.MultipartBody;

public class PersonalSettingsModel extends Model<IUZService,IPersonalSettingsConstract.IPersonalSettingsPresenter>
        implements IPersonalSettingsConstract.IPersonalSettingsModel {

    public PersonalSettingsModel(Activity activity, IRetrofitService<IUZService> mRetrofitService, IPersonalSettingsConstract.IPersonalSettingsPresenter presenter) {
        super(activity, mRetrofitService, presenter);
    }


    /**
     * The map is forwarded unchanged as the request parameters, and the response is the raw String
     * body rather than a Result.
     */
    @Override
    public Observable<String> updateCircle(Map<String, Object> params) {
        return onBodeServer().buildService().updateCircle(params)
                .compose(RxSchedulers.<String>ioMain());
    }

    @Override
    public Observable<Result<CircleInformation>> getCircleInfo(long circleId) {
        return  onBodeServer().buildService().getCircleInfo(circleId)
                .compose(RxSchedulers.<Result<CircleInformation>>ioMain());
    }

    @Override
    public Observable<Result<UserdetailInfo>> getAccountInfo(long userId) {
        return onBodeServer().buildService().getAccountInfo(userId)
                .compose(RxSchedulers.<Result<UserdetailInfo>>ioMain());
    }

    /**
     * All eleven arguments go into one request in the same order. No field is checked, defaulted
     * or skipped here.
     */
    @Override
    public Observable<Result> postUpdateAccount(long userId, String nickName, int sex, Date birthday, String autograph, String headPortraitUuid, int education, String schoolName, String companyName, String homeBackground, String uuid) {
        return onBodeServer().buildService().postUpdateAccount(userId, nickName, sex, birthday, autograph, headPortraitUuid, education, schoolName, companyName, homeBackground, uuid)
                .compose(RxSchedulers.<Result>ioMain());
    }


    /**
     * Unlike the other calls in this class, this one goes through buildHeaderService(null) instead
     * of buildService. Each MultipartBody.Part in files is sent as given.
     */
    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> files) {
        return onBodeServer().buildHeaderService(null).requestFileUpload(files).compose(RxSchedulers.<Result<ArrayList<MediaInfo>>>ioMain());
    }

}
