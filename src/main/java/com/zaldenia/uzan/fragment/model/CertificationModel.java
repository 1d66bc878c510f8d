/*
 * Implements the certification and account-settings model as thin forwards to IUZService from
 * onBodeServer(). Each result has RxSchedulers.ioMain() applied. Three calls add fixed arguments
 * that callers cannot set: requestUserSendCode adds 6, enterprise certification adds "1" and
 * personal certification adds "0". The file upload goes through buildHeaderService(null), while
 * every other call here uses buildService().
 */
package com.zaldenia.uzan.fragment.model;

import android.app.Activity;

import com.zaldenia.uzan.bean.CertificationResult;
import com.zaldenia.uzan.bean.CheckCodeBean;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.MsgSettingBean;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.fragment.contract.ICertificationConstract;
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
 * <p>Package: com.zaldenia.uzan.fragment.model</p>
 * <p>Class: CertificationModel.java</p>
 */

public class CertificationModel extends Model<IUZService, ICertificationConstract.ICertificationPresenter>
        implements ICertificationConstract.ICertificationModel {


    /**
     * Hands the activity, service holder and presenter to Model, which is where onBodeServer()
     * comes from.
     */
    public CertificationModel(Activity activity, IRetrofitService<IUZService> eldazoService, ICertificationConstract.ICertificationPresenter presenter) {
        super(activity, eldazoService, presenter);
    }

    /**
     * Sends phone with a fixed 6 as the second argument. checkVertificationCode, by contrast,
     * takes its sendType from the caller.
     */
    @Override
    public Observable<Result> requestUserSendCode(String phone) {
        return onBodeServer().buildService().requestUserSendCode(phone, 6).compose(RxSchedulers.ioMain());
    }


    /**
     * Nine caller values plus one constant make ten service arguments. Most are Strings, so
     * keeping the positional order matching the service signature is the only safeguard against
     * swapped fields.
     */
    @Override
    public Observable<Result<CertificationResult>> postEnterpriseCertification(long userId, String realName, String idCardNo, String businessLicencePhoto, String mobilePhone, String enterpriseName, String idCardFacePhoto, String idCardOppositePhoto, String creditCode) {
        // A fixed "1" is inserted between mobilePhone and enterpriseName. All other values pass
        // through in their given order.
        return onBodeServer().buildService().postEnterpriseCertification(userId, realName, idCardNo, businessLicencePhoto, mobilePhone, "1", enterpriseName, idCardFacePhoto, idCardOppositePhoto, creditCode)
                .compose(RxSchedulers.ioMain());
    }


    /**
     * Five caller Strings and the constant make six String arguments after userId, so their order
     * must match the service exactly.
     */
    @Override
    public Observable<Result<CertificationResult>> postPersonalCertification(long userId, String realName, String idCardNo, String idCardFacePhoto, String mobilePhone, String idCardOppositePhoto) {
        // A fixed "0" is inserted between mobilePhone and idCardOppositePhoto. Callers cannot change it.
        return onBodeServer().buildService().postPersonalCertification(userId, realName, idCardNo, idCardFacePhoto, mobilePhone, "0", idCardOppositePhoto)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Forwards sendType, code and phone in the same order they arrive.
     */
    @Override
    public Observable<Result<CheckCodeBean>> checkVertificationCode(int sendType, String code, String phone) {
        return onBodeServer().buildService().checkVertificationCode(sendType, code, phone)
                .compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<MsgSettingBean>> getAccountPushSettings(long userId) {
        return onBodeServer().buildService().getAccountPushSettings(userId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The three int flags keep their order: isOfficialPush, isChatPush, noticeRemindPeople.
     */
    @Override
    public Observable<Result> doAccountPushSetting(long userId, int isOfficialPush, int isChatPush, int noticeRemindPeople) {
        return onBodeServer().buildService().doAccountPushSetting(userId, isOfficialPush, isChatPush, noticeRemindPeople)
                .compose(RxSchedulers.ioMain());
    }


    /**
     * Returns a raw Result, so the caller reads the auth payload untyped.
     */
    @Override
    public Observable<Result> getAuthInfo(long userId) {
        return onBodeServer().buildService().getAuthInfo(userId)
                .compose(RxSchedulers.ioMain());
    }

    @Override
    public Observable<Result<RealNameResultBean>> isRealName(long userId) {
        return onBodeServer().buildService().isRealName(userId).compose(RxSchedulers.ioMain());
    }

    /**
     * The parts list is passed as is with no check for empty or null, and the response is a list
     * of MediaInfo.
     */
    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> filelist) {
        return onBodeServer().buildHeaderService(null).requestFileUpload(filelist).compose(RxSchedulers.ioMain());
    }

}
