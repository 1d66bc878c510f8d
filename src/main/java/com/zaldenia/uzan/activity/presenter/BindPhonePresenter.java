/*
 * Runs the phone binding screens. Each public method passes the view's input to BindPhoneModel,
 * subscribes to the stream it returns and maps the Result back onto the view. Status code 200 is
 * the only success case. Every other status, and every error string from the observer, becomes a
 * toast. A successful bind caches the returned login data and opens MainActivity, while the info
 * lookup hands the server's message text to the view.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.contract.IBindPhoneContract;
import com.zaldenia.uzan.activity.model.BindPhoneModel;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class BindPhonePresenter extends Presenter<IUZService, BindPhoneModel, IBindPhoneContract.IBindPhoneView> implements IBindPhoneContract.IBindPhonePresenter{
    public BindPhonePresenter(IBindPhoneContract.IBindPhoneView bodeUI, IRetrofitService<IUZService> server) {
        super(bodeUI, server);
    }

    @Override
    protected BindPhoneModel onModel() {
        // The model is built from the view's current activity, the inherited bodeServer and this
        // presenter instance, so each model belongs to one presenter.
        return new BindPhoneModel(getBodeUI().curActivity(), bodeServer, this);
    }

    /**
     * 发送绑定验证码
     * @param phone
     * @param sendType
     */
    @Override
    public void getVerificationCode(String phone, int sendType) {
        // The success toast shows only for status 200; any other status shows the server message.
        getBodeModel().bindPhoneCode(phone,sendType).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                // The subscription goes to the inherited addDisposable as soon as it starts,
                // before any result or error callback runs. Every request below repeats this
                // pattern.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if(result.getStatusCode() == 200){
                    ToastUtil.showToast(getBodeUI().curContext(), "验证码已发出");
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // An observer error only shows its message. The view gets no callback, so the
                // screen stays as it was.
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void getBindPhoneInfo(String phone) {
        // Input that fails StringUtil.isMobilePhone gets a toast, and the method returns before
        // calling the model, so no request is sent for a malformed number.
        if(!StringUtil.isMobilePhone(phone)){
            ToastUtil.showToast(getBodeUI().curContext(), "请输入正确的手机号");
            return;
        }
        getBodeModel().getBindPhoneInfo(phone).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if(result.getStatusCode() == 200){
                    // The view receives result.getMessage(), not result.getData(), so the info it
                    // shows is the server's message text.
                    getBodeUI().showBindPhoneInfo(result.getMessage());
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    /**
     * 绑定手机号
     * @param phone
     * @param openId
     * @param code
     * @param type
     */
    @Override
    public void bindPhone(String phone, String openId, String code,int type) {
        // The four values go to the model in the same order they arrive. The response is typed as
        // a Result that carries a LoginBean.
        getBodeModel().bindPhone(phone, openId, code,type).subscribe(new BaseObserver<Result<LoginBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<LoginBean> result) {
                if(result.getStatusCode() == 200){
                    // A 200 result must carry a LoginBean. Its authorization string is cached
                    // under "authorization" and the whole bean under "login", and both writes
                    // finish before ActivityUtil.next opens MainActivity.
                    getBodeACAche().put("authorization", result.getData().getAuthorization());
                    getBodeACAche().put("login", result.getData());
                    ActivityUtil.next(getBodeUI().curActivity(), MainActivity.class);
                }else{
                    // A non-200 status leaves the cache untouched and keeps the user on this
                    // screen, showing only the server message.
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    /**
     *  第三方登录绑定手机号
     * @param phone
     * @param openId
     * @param code
     * @param type
     * @param invitationCode
     */
    @Override
    public void bindPhone(String phone, String openId, String code, int type, String invitationCode) {
        // This is the third-party login variant. The request also carries the login type and
        // invitationCode, and the success handling is the same as in the phone-only bind.
        getBodeModel().bindPhone(phone, openId, code,type,invitationCode).subscribe(new BaseObserver<Result<LoginBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<LoginBean> result) {
                if(result.getStatusCode() == 200){
                    // The cache keys and the navigation match the four-argument bindPhone. A
                    // change to either key must be made in both methods, or the two bind paths
                    // would leave different cache entries.
                    getBodeACAche().put("authorization", result.getData().getAuthorization());
                    getBodeACAche().put("login", result.getData());
                    ActivityUtil.next(getBodeUI().curActivity(), MainActivity.class);
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
