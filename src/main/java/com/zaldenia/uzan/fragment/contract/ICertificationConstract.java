/*
 * Declares the contract for a certification flow. It covers checking a user's real-name status,
 * uploading images, sending a code to a mobile number and checking it, submitting personal or
 * enterprise certification, and reading or writing account push settings. The view and presenter
 * extend IContract.IView and IContract.IPresenter, not the IFgView and IFgPresenter used by most
 * contracts in this package. Several presenter methods carry extra values (an upload type, a
 * title) that their model counterparts lack, so the presenter holds those values across the
 * asynchronous call.
 */
package com.zaldenia.uzan.fragment.contract;

import com.zaldenia.uzan.bean.CertificationResult;
import com.zaldenia.uzan.bean.CheckCodeBean;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.MsgSettingBean;
import com.zaldenia.uzan.bean.RealNameResultBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

import okhttp3.MultipartBody;

public interface ICertificationConstract {
    interface ICertificationView extends IContract.IView{
        void  relNameBack(boolean success,String msg,int type);
        void updateRealName(RealNameResultBean data);

        /**
         * type echoes the type given to requestFileUpload; the model's requestFileUpload takes
         * only the parts list, and its ArrayList<MediaInfo> result does not say which upload it
         * answers.
         */
        void onImageUploadBack(ArrayList<MediaInfo> data,int type);
        void updateMsgSettings(MsgSettingBean data);

        void gotonext(String nextText);


    }

    interface ICertificationPresenter extends IContract.IPresenter {
        /**
         * The model's isRealName returns Result<RealNameResultBean>, the same bean type that
         * updateRealName takes, once the Result is unwrapped.
         */
        void isRealName(long userId);
        void requestFileUpload(List<MultipartBody.Part> files,int type);
        void requestUserSendCode(String mobile);
        /**
         * The photos are passed here as Strings, while file bytes travel only through
         * requestFileUpload's MultipartBody parts; the model method takes the same six parameters
         * in the same order.
         */
        void postPersonalCertification(long userId, String realName, String idCardNo, String idCardFacePhoto,
                                       String mobilePhone, String idCardOppositePhoto);
        /**
         * The argument order differs from the personal variant: businessLicencePhoto comes before
         * mobilePhone, and the two ID-card photos come after enterpriseName. Positional calls must
         * therefore be checked against this exact signature.
         */
        void postEnterpriseCertification(long userId, String realName, String idCardNo,
                                         String businessLicencePhoto, String mobilePhone, String enterpriseName,
                                         String idCardFacePhoto, String idCardOppositePhoto, String creditCode);
        void getAccountPushSettings(long userId);
        /**
         * The three push flags are plain ints, and the model method takes the identical list. Its
         * result is a bare Result with no MsgSettingBean, so updateMsgSettings can only be fed
         * from getAccountPushSettings.
         */
        void doAccountPushSetting(long userId, int isOfficialPush, int isChatPush, int noticeRemindPeople);
        /**
         * title has no counterpart in the model's checkVertificationCode, which takes only
         * sendType, verifyCode and phone.
         */
        void checkVertificationCode(int sendType, String verifyCode, String phone,String title);
        void getAuthInfo(long userId);
    }

    interface ICertificationModel extends IContract.IModel {
        Observable<Result<RealNameResultBean>> isRealName(long userId);
        Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> parts);

        Observable<Result> requestUserSendCode(String phone);

        Observable<Result<CertificationResult>> postPersonalCertification(long userId, String realName,
                                                                          String idCardNo, String idCardFacePhoto,
                                                                          String mobilePhone,
                                                                          String idCardOppositePhoto);
        Observable<Result<CertificationResult>> postEnterpriseCertification(long userId, String realName,
                                                                            String idCardNo,
                                                                            String businessLicencePhoto, String mobilePhone,
                                                                            String enterpriseName,
                                                                            String idCardFacePhoto,
                                                                            String idCardOppositePhoto,
                                                                            String creditCode);

        Observable<Result<MsgSettingBean>> getAccountPushSettings(long userId);

        Observable<Result> doAccountPushSetting(long userId, int isOfficialPush, int isChatPush, int noticeRemindPeople);
        /**
         * The parameter order is sendType, verifyCode, phone, the same as the presenter's first
         * three arguments; the typed payload is a CheckCodeBean.
         */
        Observable<Result<CheckCodeBean>> checkVertificationCode(int sendType, String verifyCode,String phone);

        /**
         * Returns a Result with no declared payload type, unlike the typed Results returned by the
         * other certification calls.
         */
        Observable<Result> getAuthInfo(long userId);
    }
}
