/*
 * Sends an application to become a circle's owner and acts on the reply. The model's request is
 * subscribed with a BaseObserver, and its disposable is handed to the presenter's addDisposable.
 * The String result is parsed as JSON to decide between showing a fixed success toast and closing
 * the activity, or showing the server's message.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IApplyForOwnerContract;
import com.zaldenia.uzan.activity.model.ApplyForOwnerModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForOwnerPresenter extends Presenter<IUZService, ApplyForOwnerModel, IApplyForOwnerContract.IApplyForOwnerView>
        implements IApplyForOwnerContract.IApplyForOwnerPresenter {
    public ApplyForOwnerPresenter(IApplyForOwnerContract.IApplyForOwnerView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected ApplyForOwnerModel onModel() {
        // Builds the model from the current activity, the shared bodeServer and this presenter.
        return new ApplyForOwnerModel(getBodeUI().curActivity(),bodeServer,this);
    }

    @Override
    public void applyforOwner(String reason, long circleId, String circleName) {
        getBodeModel().applyforOwner(reason, circleId, circleName).subscribe(new BaseObserver<String>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String stringResult) {
                if (stringResult == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(stringResult);
                    // Only a statusCode of 200 is acted on. A missing or non-numeric key throws
                    // JSONException, which is caught and printed, so the user sees nothing. For
                    // example, {"statusCode":200,"data":false,"message":"m"} shows toast m and
                    // keeps the activity open, while a statusCode of 500 shows nothing.
                    if(jsonObject.getInt("statusCode") == 200){
                        if(jsonObject.getBoolean("data")){
                            ToastUtil.showToast(getBodeUI().curContext(),"申请成功！");
                            getBodeUI().curActivity().finish();
                        }else{
                            ToastUtil.showToast(getBodeUI().curContext(),jsonObject.getString("message"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
