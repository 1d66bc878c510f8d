/*
 * Drives the registration screen's three requests: sending a verification code, checking whether a
 * mobile number is registered, and registering. Each method gets an observable from the
 * RegisterModel, subscribes with a BaseObserver, and hands the subscription to addDisposable from
 * the Presenter base. Results reach the view's callbacks or appear as toasts. A successful
 * isRegister check leads to the view's startSendCode. regist reads a push device id from the
 * "data" preferences before it sends.
 */
package com.zaldenia.uzan.activity.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldenia.uzan.activity.contract.IRegisterContract;
import com.zaldenia.uzan.activity.model.RegisterModel;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册-业务层
 */
public class RegisterPresenter extends Presenter<IUZService, RegisterModel, IRegisterContract.IRegisterView> implements IRegisterContract.IRegisterPresenter {

    /**
     * Opened once in the constructor from the view's context and read only by regist, which takes
     * the push device id from it.
     */
    private SharedPreferences sp;

    public RegisterPresenter(IRegisterContract.IRegisterView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
        sp = bodeUI.curContext().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    @Override
    protected RegisterModel onModel() {
        // Builds the model from the view's activity, the injected Retrofit service and this
        // presenter.
        return new RegisterModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getVericationCode(String mobile, int type) {
        getBodeModel().requestUserSendCode(mobile, type).subscribe(new BaseObserver<Result>(
                getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result bodeResult) {
                // Only status 200 shows the fixed confirmation text. Any other status shows the
                // server's own message instead.
                if (bodeResult.getStatusCode() == 200) {
                    ToastUtil.showToast(getBodeUI().curContext(), "验证码已发出");
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), bodeResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    /**
     * 判断手机号是否注册
     */
    @Override
    public void isRegister(final String mobile) {
        getBodeModel().isRegister(mobile).subscribe(new BaseObserver<Result<Object>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<Object> bodeResult) {
                // A non-200 status stops here with the server message, so the data object is never
                // parsed.
                if(bodeResult.getStatusCode() != 200) {
                    ToastUtil.showToast(getBodeUI().curContext(), bodeResult.getMessage());
                    return;
                }
                Object data = bodeResult.getData();
                JSONObject jsonObject = null;
                try {
                    // The data is turned back into text and parsed as JSON. It must carry an int
                    // isRegist and a string message, or getInt or getString throws.
                    jsonObject = new JSONObject(data.toString());
                    int isRegist = jsonObject.getInt("isRegist");
                    String message = jsonObject.getString("message");
                    // Only isRegist equal to 1 lets the view start sending a code for this mobile.
                    // For example, a payload with isRegist 0 shows its message field as a toast
                    // instead.
                    if (isRegist == 1) {
                        getBodeUI().startSendCode(mobile);
                    } else {
                        ToastUtil.showToast(getBodeUI().curContext(), message);
                    }
                } catch (JSONException e) {
                    // A malformed payload is only printed as a stack trace; the user sees no toast
                    // and the view is not called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    /**
     * 用户注册
     */
    @Override
    public void regist(final String mobile, String pwd, String code) {
        // Falls back to an empty string when nothing was stored under this key, and the request
        // still goes out.
        String aliPushDeviceId = sp.getString("ALI_PUSH_DEVICE_ID", "");
        getBodeModel().requestUserRegister(aliPushDeviceId, mobile, pwd, code)
                .subscribe(new BaseObserver<Result<LoginBean>>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<LoginBean> bodeResult) {
                        // The view hears of success before the toast. The toast with the server
                        // message shows for every status, and the returned LoginBean is never
                        // read.
                        if (bodeResult.getStatusCode() == 200) {
                            getBodeUI().registerSuccessView();
                        }
                        ToastUtil.showToast(getBodeUI().curContext(), bodeResult.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
        });
    }
}
