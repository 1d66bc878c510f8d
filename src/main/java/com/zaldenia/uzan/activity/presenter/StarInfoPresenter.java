/*
 * Drives adding and editing a star. dataCheck reads the form from the view, validates it, builds a
 * StarInfo and picks one of two paths. When a new head image is needed, onMultipartBody wraps the
 * local file and requestFileUpload sends it, then stores the returned URL and calls createStarInfo
 * or updateStarInfo according to the type; otherwise updateStarInfo is called directly. The type
 * value 1 means add and 2 means edit in both dataCheck and requestFileUpload, so the two must
 * agree. Each request registers its subscription with addDisposable and toasts the server message
 * on a non-200 status or the error text on failure.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IStarInfoContract;
import com.zaldenia.uzan.activity.model.StarInfoModel;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.DateUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StarInfoPresenter extends Presenter<IUZService, StarInfoModel, IStarInfoContract.IStarInfoView> implements IStarInfoContract.IStarInfoPresenter {

    public StarInfoPresenter(IStarInfoContract.IStarInfoView bodeUI, IRetrofitService<IUZService> retrofitService) {
        super(bodeUI, retrofitService);
    }

    @Override
    protected StarInfoModel onModel() {
        return new StarInfoModel(getBodeUI().curActivity(), bodeServer, this);
    }

    /**
     * 数据校验
     *
     * @param type
     * @param starInfo
     * @param circleId
     */
    @Override
    public void dataCheck(int type, StarInfo starInfo, long circleId) {
        // All fields are read before any check, so every view getter is called even when
        // validation stops early.
        String name = getBodeUI().getName();
        int sex = getBodeUI().getSex();
        int age = getBodeUI().getAge();
        String headImg = getBodeUI().getHeadImg();
        Date birthday = getBodeUI().getBirthday();
        String desc = getBodeUI().getDesc();
        // Checks run in a fixed order: name, head image, sex, birthday, description. The first
        // failure shows its toast and returns, so one message appears per attempt. Age is read but
        // never checked.
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showToast(getBodeUI().curContext(), "姓名不能为空");
            return;
        }
        if (StringUtil.isEmpty(headImg)) {
            ToastUtil.showToast(getBodeUI().curContext(), "请选择头像");
            return;
        }
        // Sex must be exactly 0 or 1; any other value, for example -1, is treated as not selected.
        if (sex != 0 && sex != 1) {
            ToastUtil.showToast(getBodeUI().curContext(), "请选择性别");
            return;
        }
        if (birthday == null) {
            ToastUtil.showToast(getBodeUI().curContext(), "请选择出生年月");
            return;
        }
        if (StringUtil.isEmpty(desc)) {
            ToastUtil.showToast(getBodeUI().curContext(), "请输入该明星的简介");
            return;
        }
        StarInfo info = new StarInfo();
        info.setName(name);
        info.setSex(sex);
        info.setDesc(desc);
        info.setAge(age);
        info.setCircleId(circleId);
        // The birthday is stored as the long returned by DateUtils.dateToLong rather than as a
        // Date.
        info.setBirthday(DateUtils.dateToLong(birthday));
        // Type values other than 1 and 2 match no case, so a form that passes every check then
        // sends no request at all.
        switch (type) {
            case 1: // 添加明星
                onMultipartBody(info, headImg, type);
                break;
            case 2: // 编辑明星
                // When editing, starInfo must be the existing record; copying its id makes the
                // update target the same star.
                info.setId(starInfo.getId());
                //更换头像
                if (!headImg.equals(starInfo.getHeadPortraitUuid())) {
                    onMultipartBody(info, headImg, type);
                } else {
                    // Copying the stored uuid onto the freshly built info keeps the current image
                    // on the update.
                    info.setHeadPortraitUuid(starInfo.getHeadPortraitUuid());
                    updateStarInfo(info);
                }
                break;
        }
    }

    /**
     * 打包图片
     *
     * @param filePaths
     */
    private void onMultipartBody(StarInfo starInfo, String filePaths, int type) {
        // The list holds a single part: the file at filePaths, sent under the form field name
        // "files" with the file's own name.
        List<MultipartBody.Part> parts = new ArrayList<>();
        File file = new File(filePaths);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        parts.add(MultipartBody.Part.createFormData("files", file.getName(), fileBody));
        requestFileUpload(starInfo, parts, type);
    }

    /**
     * 上传头像，成功后按类型添加或编辑明星
     */
    @Override
    public void requestFileUpload(StarInfo starInfo, List<MultipartBody.Part> parts, int type) {
        // The observer captures starInfo and type, so the create or update request runs only after
        // the upload succeeds; a failed upload stops the whole save with a toast.
        getBodeModel().requestFileUpload(parts).subscribe(new BaseObserver<Result<ArrayList<MediaInfo>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<ArrayList<MediaInfo>> response) {
                if (response.getStatusCode() == 200) {
                    // The first returned entry's file URL becomes the head portrait, so a
                    // successful response must hold at least one MediaInfo.
                    starInfo.setHeadPortraitUuid(response.getData().get(0).getFileUrl());
                    switch (type) {
                        case 1: // 添加明星
                            createStarInfo(starInfo);
                            break;
                        case 2: // 编辑明星
                            updateStarInfo(starInfo);
                            break;
                    }
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    /**
     * 获取明星详情
     *
     * @param starId
     */
    @Override
    public void getStarInfo(String starId) {
        // Passes the loaded star to the view's one-argument updateStarInfo. This is a different
        // view method from the no-argument updateStarInfo called after a save.
        getBodeModel().getStarInfo(starId).subscribe(new BaseObserver<Result<StarInfo>>(getBodeUI().curContext()
                , true) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<StarInfo> response) {
                if (response.getStatusCode() == 200) {
                    getBodeUI().updateStarInfo(response.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    /**
     * 添加明星
     *
     * @param starInfo
     */
    @Override
    public void createStarInfo(StarInfo starInfo) {
        getBodeModel().createStarInfo(starInfo).subscribe(new BaseObserver<Result>(getBodeUI().curContext()
                , true) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result response) {
                if (response.getStatusCode() == 200) {
                    // createStarSuccess is signalled only on status 200; any other code leaves the
                    // view as it is and shows the message.
                    getBodeUI().createStarSuccess();
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    /**
     * 编辑明星详情
     *
     * @param starInfo
     */
    @Override
    public void updateStarInfo(StarInfo starInfo) {
        // Reached either straight from dataCheck when the image is unchanged, or from
        // requestFileUpload after a new image is uploaded. In both cases starInfo already carries
        // its head portrait value.
        getBodeModel().updateStarInfo(starInfo).subscribe(new BaseObserver<Result>(getBodeUI().curContext()
                , true) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result response) {
                if (response.getStatusCode() == 200) {
                    getBodeUI().updateStarInfo();
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
