/*
 * Drives the certification screen, including file uploads, verification codes, personal and
 * enterprise real-name submission, push settings and real-name status. Each public method asks
 * CertificationModel for an Rx request and subscribes a BaseObserver built on the view's current
 * context. Every subscription is handed to addDisposable when it starts, and every transport error
 * is shown as a toast of the error string. Most replies with status code 200 go to a view
 * callback, and any other status shows the server message as a toast.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.CertificationResult;
import com.zaldenia.uzan.bean.CheckCodeBean;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.MsgSettingBean;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.fragment.contract.ICertificationConstract;
import com.zaldenia.uzan.fragment.model.CertificationModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import okhttp3.MultipartBody;

/**
 * A Presenter typed on the service interface, CertificationModel and the certification view;
 * getBodeUI() and getBodeModel() come from the base class.
 */
public class CertificationPresenter extends Presenter<IUZService, CertificationModel, ICertificationConstract.ICertificationView> implements
        ICertificationConstract.ICertificationPresenter {
    public CertificationPresenter(ICertificationConstract.ICertificationView bodeUI,
            IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected CertificationModel onModel() {
        // Builds the model from the view's current activity, the Retrofit service held in the
        // inherited bodeServer field, and this presenter.
        return new CertificationModel(getBodeUI().curActivity(),
                bodeServer, this);
    }

    @Override
    public void requestFileUpload(List<MultipartBody.Part> multipartBodyList ,final int type) {
        // type is not sent with the upload. It is captured as final so the success handler can
        // return it with the MediaInfo list, which lets the view tell which upload finished.
        getBodeModel().requestFileUpload(multipartBodyList)
                .subscribe(new BaseObserver<Result<ArrayList<MediaInfo>>>(
                        getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        // Registers the subscription with the presenter through its inherited
                        // addDisposable as soon as the request starts; the same step opens every
                        // request in this class.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<ArrayList<MediaInfo>> result) {
                        // Only status 200 forwards the uploaded media list. Any other status shows
                        // the server message, and the view gets no onImageUploadBack call in that
                        // case.
                        if(result.getStatusCode()==200){
                            getBodeUI().onImageUploadBack(result.getData(),type);
                        }else{
                            ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                        }

                    }

                    @Override
                    public void onError(String error) {
                        // onError gets a ready-made string from BaseObserver and shows it
                        // unchanged.
                        ToastUtil.showToast(getBodeUI().curContext(), error);
                    }
                });
    }

    @Override
    public void requestUserSendCode(String phoneNum) {
        getBodeModel().requestUserSendCode(phoneNum).subscribe(new BaseObserver<Result>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                // Status 200 shows the fixed code-sent toast; any other status shows the server
                // message.
                if (result.getStatusCode() == 200) {
                    ToastUtil.showToast(getBodeUI().curContext(), "验证码已发出...");
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(getBodeUI().curContext(), error);
            }
        });
    }

    @Override
    public void postEnterpriseCertification(long userId, String realName, String idCardNo,
                                            String businessLicencePhoto, String mobilePhone, String enterpriseName, String idCardFacePhoto, String idCardOppositePhoto,String creditCode) {
        // All nine values are passed to the model in this method's own order. Many of them are
        // adjacent Strings, so swapped arguments still compile. The personal variant uses a
        // different order, with idCardFacePhoto before mobilePhone.
        getBodeModel().postEnterpriseCertification(userId,realName,idCardNo,businessLicencePhoto,mobilePhone,enterpriseName,idCardFacePhoto,idCardOppositePhoto,creditCode)
                .subscribe(new BaseObserver<Result<CertificationResult>>(getBodeUI().curContext(),false) {

                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<CertificationResult> result) {
                        // Both outcomes go to relNameBack. The flag tells success, the server
                        // message is passed either way, and the trailing 2 marks the enterprise
                        // path where the personal path passes 1. The CertificationResult payload
                        // is not read.
                        if(result.getStatusCode()== 200){
                            getBodeUI().relNameBack(true,result.getMessage(),2);
                        }else{
                            getBodeUI().relNameBack(false,result.getMessage(),2);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A transport error only shows a toast and does not call relNameBack, so
                        // the view is not told that the submission ended.
                        ToastUtil.showToast(getBodeUI().curContext(),error);
                    }
                });
    }

    @Override
    public void postPersonalCertification(long userId, String realName, String idCardNo, String idCardFacePhoto,String mobilePhone, String idCardOppositePhoto) {
        getBodeModel().postPersonalCertification(userId,realName,idCardNo,idCardFacePhoto,mobilePhone,idCardOppositePhoto)
                .subscribe(new BaseObserver<Result<CertificationResult>>(getBodeUI().curContext(),false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<CertificationResult> result) {
                        // Reports the same way as the enterprise path, but with kind 1, so the
                        // view can tell the two submissions apart.
                        if(result.getStatusCode()==200){
                            getBodeUI().relNameBack(true,result.getMessage(),1);
                        }else{
                            getBodeUI().relNameBack(false,result.getMessage(),1);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(getBodeUI().curContext(),error);
                    }
                });
    }

    /**
     * sendType, code and phone go to the server. title is not sent; it is only passed to
     * gotonext once the code is accepted.
     */
    @Override
    public void checkVertificationCode(final int sendType, String code,
            String phone, final String title) {
        getBodeModel().checkVertificationCode(sendType, code, phone)
                .subscribe(
                        new BaseObserver<Result<CheckCodeBean>>(
                                getBodeUI().curContext(), false) {

                            @Override
                            public void addonSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(Result<CheckCodeBean> result) {
                                // Success is checked at two levels. Status 200 means the request
                                // went through, and only then is CheckCodeBean.isOk() read. A
                                // rejected code shows the bean's resultMsg, and a non-200 status
                                // shows the envelope message instead.
                                if(result.getStatusCode()==200){
                                    // A 200 reply is expected to carry a CheckCodeBean, because
                                    // isOk() is called on getData() directly.
                                    if(result.getData().isOk())
                                        getBodeUI().gotonext(title);
                                    else
                                        ToastUtil.showToast(getBodeUI().curContext(),result.getData().getResultMsg());
                                }else{
                                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                                }
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.showToast(getBodeUI().curContext(), error);
                            }
                        });

    }

    @Override
    public void getAccountPushSettings(long userid) {
        // Loads the push settings for userid. On status 200 the MsgSettingBean is handed to
        // updateMsgSettings.
        getBodeModel().getAccountPushSettings(userid).subscribe(
                new BaseObserver<Result<MsgSettingBean>>(getBodeUI().curContext(),false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<MsgSettingBean> result) {
                        if(result.getStatusCode()==200){
                            getBodeUI().updateMsgSettings(result.getData());
                        }else{
                            ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(getBodeUI().curContext(), error);
                    }
                });
    }

    @Override
    public void doAccountPushSetting(long userid, int isOfficialPush, int isChatPush, int noticeRemindPeople) {
        // The three int flags are passed to the model exactly as given.
        getBodeModel().doAccountPushSetting(userid,isOfficialPush,isChatPush,noticeRemindPeople).subscribe(new BaseObserver<Result>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                // Success is silent. Only a non-200 status or a transport error produces a toast,
                // and the view is never called back.
                if(result.getStatusCode()!=200){
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(getBodeUI().curContext(), error);
            }
        });
    }

    @Override
    public void getAuthInfo(long id) {
        // The observer uses the raw Result type, so the payload type is not checked at compile
        // time.
        getBodeModel().getAuthInfo(id).subscribe(new BaseObserver<Result>(getBodeUI().curContext(),false) {

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if(result.getStatusCode()==200){
                    result.getData().toString();
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(getBodeUI().curContext(), error);
            }
        });
    }

    @Override
    public void isRealName(long id) {
        // Queries the real-name status for id. On status 200 the RealNameResultBean goes to
        // updateRealName.
        getBodeModel().isRealName(id).subscribe(new BaseObserver<Result<RealNameResultBean>>(getBodeUI().curContext(),false){

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<RealNameResultBean> result) {
                if(result.getStatusCode()==200){
                    getBodeUI().updateRealName(result.getData());
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(getBodeUI().curContext(),error);
            }
        });
    }

}
