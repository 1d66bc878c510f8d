/*
 * Serves the personal and circle settings screens: it saves account fields, uploads files, loads
 * account details, updates a circle and loads a circle's base info. Each method subscribes a
 * BaseObserver to a PersonalSettingsModel observable, registers the subscription with
 * addDisposable, and shows transport errors as a toast. A successful account save also writes the
 * new head image id into the shared Constant.urlMap under the key "self", where other code reading
 * that map can see it.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IPersonalSettingsConstract;
import com.zaldenia.uzan.activity.model.PersonalSettingsModel;
import com.zaldenia.uzan.bean.CircleInformation;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.tencentIm.Constant;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalSettingsPresenter  extends Presenter<IUZService, PersonalSettingsModel, IPersonalSettingsConstract.IPersonalSettingsView> implements IPersonalSettingsConstract.IPersonalSettingsPresenter {

    public PersonalSettingsPresenter(IPersonalSettingsConstract.IPersonalSettingsView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected PersonalSettingsModel onModel() {
        // The model gets the view's current activity, the service wrapper from the constructor and
        // this presenter, the same arguments the other presenters pass to their models.
        return new PersonalSettingsModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void dopostUpdateAccount(long userId, String nickName, int sex, Date birthday,
                                    String autograph, String headImgId, int education, String schoolName,
                                    String companyName, String homeBackground, String uuid) {

        // All eleven values go to postUpdateAccount in the order received; none is checked or
        // changed here.
        getBodeModel().postUpdateAccount(userId,nickName,sex,birthday,autograph,headImgId,education,schoolName,companyName,homeBackground,uuid)
                .subscribe(new BaseObserver<Result>(getBodeUI().curContext(),false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        // Only the map write depends on getStatus being 200. finishAct runs
                        // whatever the status, so the screen closes after every response that
                        // reaches onSuccess.
                        if(result.getStatus()==200){
                            Constant.urlMap.put("self",headImgId);
                        }
                        getBodeUI().finishAct();
                    }

                    @Override
                    public void onError(String erro) {
                        ToastUtil.showToast(getBodeUI().curContext(),erro);
                    }
                });
    }

    @Override
    public void requestFileUpload(List<MultipartBody.Part> parts) {
        // The parts go to the model as the caller built them. On status 200 the server's MediaInfo
        // list goes to onUploadIMGback; otherwise the server message is shown.
        getBodeModel().requestFileUpload(parts).subscribe(new BaseObserver<Result<ArrayList<MediaInfo>>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<ArrayList<MediaInfo>> result) {
                if(result.getStatusCode()==200){
                    getBodeUI().onUploadIMGback(result.getData());
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                }
            }

            @Override
            public void onError(String erro) {
                    ToastUtil.showToast(getBodeUI().curContext(),erro);
            }
        });
    }

    @Override
    public void getAccountInfo(long userId) {
        getBodeModel().getAccountInfo(userId).subscribe(new BaseObserver<Result<UserdetailInfo>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<UserdetailInfo> accountInfoResult) {
                // There are two checks. A status other than 200 ends with nothing shown, a 200
                // with null data shows the message, and only a 200 with data reaches doUpdateData.
                if(accountInfoResult.getStatus()==200){
                    if (accountInfoResult.getData() == null) {
                        ToastUtil.showToast(getBodeUI().curContext(), accountInfoResult.getMessage());
                        return;
                    }
                    getBodeUI().doUpdateData(accountInfoResult.getData());
                }
            }

            @Override
            public void onError(String erro) {
                ToastUtil.showToast(getBodeUI().curContext(),erro);
            }
        });
    }

    @Override
    public void updateCircle(Map<String, Object> params) {
        // This observer takes the raw response string rather than a Result, so no status code is
        // read, and a null response ends the callback.
        getBodeModel().updateCircle(params).subscribe(new BaseObserver<String >(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String response) {
                    if(response==null){
                        return;
                    }
                try {
                    JSONObject object = new JSONObject(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String erro) {
                    ToastUtil.showToast(getBodeUI().curContext(),erro);
            }
        });
    }

    @Override
    public void getCircleInfo(long circleId) {
        // circleId goes to the model unchanged.
        getBodeModel().getCircleInfo(circleId).subscribe(new BaseObserver<Result<CircleInformation>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CircleInformation> circleInformationResult) {
                // A 200 with null data does nothing. A 200 with data passes only the base-info
                // part of the CircleInformation to updateCircleBaseInfo, and any other code shows
                // the message.
                if(circleInformationResult.getStatusCode()==200){
                    if(circleInformationResult.getData()!=null){
                        getBodeUI().updateCircleBaseInfo(circleInformationResult.getData().getCircelBaseInfo());
                    }
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(),circleInformationResult.getMessage());
                }
            }

            @Override
            public void onError(String erro) {
                ToastUtil.showToast(getBodeUI().curContext(),erro);
            }
        });
    }
}
