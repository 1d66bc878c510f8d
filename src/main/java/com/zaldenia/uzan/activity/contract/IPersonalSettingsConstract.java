package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CircleBaseInfo;
import com.zaldenia.uzan.bean.CircleInformation;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.UserdetailInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

import okhttp3.MultipartBody;

/**
 * Presenter methods return nothing. The view's only callbacks are doUpdateData,
 * updateCircleBaseInfo and onUploadIMGback.
 */
public interface IPersonalSettingsConstract {
    /**
     * dopostUpdateAccount has the same eleven parameters in the same order as postUpdateAccount.
     * phone, email, iconUrl and backgroundUrl are adjacent Strings, so a swap still compiles.
     * birthday is a java.util.Date.
     */
    interface IPersonalSettingsPresenter extends IContract.IPresenter {

        /**
         * 获取账户信息
         *
         * @param id
         */
        void getAccountInfo(long id);

        /**
         * 获取圈主信息
         * @param circleId
         */
        void getCircleInfo(long circleId);

        /**
         * 修改账户信息
         *
         * @param userId
         * @param nickName
         * @param sex
         * @param birthday
         * @param autograph
         * @param headPortraitUuid
         * @param education
         * @param schoolName
         * @param companyName
         * @param homeBackground
         * @param uuid
         */
        void dopostUpdateAccount(long userId, String nickName, int sex,
                                 Date birthday, String autograph, String headPortraitUuid,
                                 int education, String schoolName, String companyName,
                                 String homeBackground, String uuid);

        /**
         * 圈子个人资料保存
         * @param params
         */
        void updateCircle(Map<String, Object> params);

        /**
         * The model emits Result<ArrayList<MediaInfo>> for this upload, and onUploadIMGback takes
         * the same ArrayList type.
         */
        void requestFileUpload(List<MultipartBody.Part> parts);
    }

    /**
     * updateCircle emits a plain String, unlike the Result-typed calls here. getCircleInfo yields
     * CircleInformation, while the view's updateCircleBaseInfo takes CircleBaseInfo.
     */
    interface IPersonalSettingsModel extends IContract.IModel {
        /**
         * 获取账户信息
         * @param id
         * @return
         */
        Observable<Result<UserdetailInfo>> getAccountInfo(long id);

        /**
         * 修改用户信息
         * @param userId
         * @param nickName
         * @param sex
         * @param birthday
         * @param autograph
         * @param headPortraitUuid
         * @param education
         * @param schoolName
         * @param companyName
         * @param homeBackground
         * @param uuid
         * @return
         */
        Observable<Result> postUpdateAccount(long userId, String nickName,
                                             int sex, Date birthday,
                                             String autograph, String headPortraitUuid,
                                             int education, String schoolName,
                                             String companyName, String homeBackground, String uuid);

        /**
         * 获取圈子详情
         * @param circleId
         * @return
         */
        Observable<Result<CircleInformation>> getCircleInfo(long circleId);

        /**
         * 上传图片接口
         * @param parts
         * @return
         */
        Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> parts);

        /**
         * 更新圈设置
         * @param params
         * @return
         */
        Observable<String> updateCircle(Map<String, Object> params);
    }

    interface IPersonalSettingsView extends IContract.IView {

        /**
         * 更新用户信息
         * @param data
         */
        void doUpdateData(UserdetailInfo data);

        /**
         * 更新圈主基本信息
         * @param baseInfo
         */
        void updateCircleBaseInfo(CircleBaseInfo baseInfo);

        /**
         * 设置图片地址
         * @param medias
         */
        void onUploadIMGback(ArrayList<MediaInfo> medias);
    }
}
