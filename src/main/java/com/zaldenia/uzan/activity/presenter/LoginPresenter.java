/*
 * Handles the login screen's sign-in paths: password, SMS code and third-party login through the
 * QQ, WeChat and Weibo SDKs. Each server call goes through LoginModel, is subscribed with a
 * BaseObserver whose subscription is passed to addDisposable, and branches on the Result status
 * code. Status 200 stores the authorization and LoginBean in the cache and DataCache and tells the
 * view. The QQ and Weibo listeners turn an SDK token into a call to onRequestUserLoginByOpenId.
 * There, status 50001 opens BindPhoneActivity instead. The hosting activity must forward
 * onActivityResult here, or the QQ and Weibo SDKs never report back.
 */
package com.zaldenia.uzan.activity.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.BindPhoneActivity;
import com.zaldenia.uzan.activity.contract.ILoginContract;
import com.zaldenia.uzan.activity.model.LoginModel;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.tencentIm.Constant;
import com.zaldenia.uzan.tencentIm.timchat.model.UserInfo;
import com.zaldenia.uzan.tencentIm.tlslibrary.service.AccountLoginService;
import com.zaldenia.uzan.tencentIm.tlslibrary.service.TLSService;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import net.eldazo.common.helper.PreferenceHelper;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.LogUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends Presenter<IUZService, LoginModel, ILoginContract.ILoginView>
        implements ILoginContract.ILoginPresenter {
    /**
     * Assigned only in dorequestIMSign, when the IM session still needs a login.
     */
    private AccountLoginService loginService;
    /**
     * These codes are sent to the server as loginType. The 50001 branch also runs them through
     * Integer.valueOf, so they must stay numeric strings.
     */
    public static final String LOGIN_WECAHT = "1";
    private static final String LOGIN_WEIBO = "2";
    private static final String LOGIN_QQ = "3";
    /**
     * Holds the QQ session. QQLoginListener sets its open id and token, and loginQQ checks
     * isSessionValid on it.
     */
    private Tencent mTencent;
    /**
     * Stays null until loginWeibo runs, so onActivityResult checks it before forwarding.
     */
    private SsoHandler mSsoHandler;
    /**
     * Private "data" preferences. They are read only for ALI_PUSH_DEVICE_ID, which falls back to
     * "" when absent and is sent with every login request.
     */
    private SharedPreferences sp;

    /**
     * The view's curContext() must already be available here, because both the QQ instance and the
     * preferences are built from it.
     */
    public LoginPresenter(ILoginContract.ILoginView pUI, IRetrofitService<IUZService> retrofit) {
        super(pUI, retrofit);
        mTencent = Tencent.createInstance("QQ_APP_ID", pUI.curContext());
        sp = pUI.curContext().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    @Override
    protected LoginModel onModel() {
        // The model gets the current activity, the retrofit service and this presenter.
        return new LoginModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void login(String moblie, String password) {
        // Password login. The stored push device id goes first, then mobile and password, to the
        // model.
        getBodeModel().requestUserLoginByPwd(sp.getString("ALI_PUSH_DEVICE_ID", ""), moblie,
                password).subscribe(new BaseObserver<Result<LoginBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<LoginBean> srBeanResult) {
                if (srBeanResult.getStatusCode() == 200) {
                    getBodeUI().loginSuccessView();
                    getBodeACAche().put("authorization", srBeanResult.getData().getAuthorization());
                    getBodeACAche().put("login", srBeanResult.getData());
                    // Only this password path fills Constant.urlMap "self" and Constant.uuid. The
                    // code and open-id logins do not.
                    Constant.urlMap.put("self", srBeanResult.getData().getHeadPortraitUuid());
                    Constant.uuid = srBeanResult.getData().getUuid();
                    DataCache.getInstance().setmLoginBean(srBeanResult.getData());
                    // setResult has to come before finish so the calling activity receives
                    // RESULT_OK.
                    getBodeUI().curActivity().setResult(Activity.RESULT_OK);
                    getBodeUI().curActivity().finish();
                } else {
                    // Any status other than 200 shows the server's message. A transport failure
                    // goes to onError instead.
                    ToastUtil.showToast(getBodeUI().curContext(), srBeanResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void forgetPasswordGetVerificationCode(String moblie, int type) {
        getBodeModel().requestUserSendCode(moblie, type)
                .subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        // A null result is dropped with no toast.
                        if (result == null) {
                            return;
                        }
                        if (result.getStatusCode() == 200) {
                            ToastUtil.showToast(getBodeUI().curContext(), "验证码已发出");
                        } else {
                            ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }

    @Override
    public void loginByVerificationCode(String moblie, String vericode) {
        getBodeModel()
                .requestUserLoginByVerificationCode(sp.getString("ALI_PUSH_DEVICE_ID", ""), moblie, vericode)
                .subscribe(new BaseObserver<Result<LoginBean>>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<LoginBean> srBeanResult) {
                        if (srBeanResult.getStatusCode() == 200) {
                            ToastUtil.showToast(getBodeUI().curContext(), R.string.login_success);
                            getBodeACAche().put("authorization", srBeanResult.getData().getAuthorization());
                            getBodeACAche().put("login", srBeanResult.getData());
                            DataCache.getInstance().setmLoginBean(srBeanResult.getData());
                            getBodeUI().loginSuccessView();
                        } else {
                            ToastUtil.showToast(getBodeUI().curContext(), srBeanResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }

    @Override
    public void loginQQ() {
        // This works as a toggle. With no valid QQ session it starts login; with a valid one it
        // only logs out. A second tap after a successful QQ login therefore signs out of QQ.
        if (!mTencent.isSessionValid()) {
            // The "all" scope is requested. The outcome reaches QQLoginListener through
            // onActivityResult.
            mTencent.login(getBodeUI().curActivity(), "all", new QQLoginListener());
        } else {
            mTencent.logout(getBodeUI().curContext());
        }
    }

    @Override
    public void loginWeChat() {
        // Built on the application context and registered before use. If WeChat is not installed,
        // a toast appears and no request is sent.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(getBodeUI().curActivity().getApplicationContext(),
                "WECHAT_APP_ID", false);
        // 将该app注册到微信
        msgApi.registerApp("WECHAT_APP_ID");
        boolean checkInstall = msgApi.isWXAppInstalled();
        if (!checkInstall) {
            ToastUtil.showToast(getBodeUI().curContext(), "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks the WeChat SDK for user-info authorization.
        req.scope = "snsapi_userinfo";
        msgApi.sendReq(req);
    }

    @Override
    public void loginWeibo() {
        // A new handler replaces any earlier one, so onActivityResult forwards only to the most
        // recent Weibo attempt.
        mSsoHandler = new SsoHandler(getBodeUI().curActivity());
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    /**
     * Scans every installed package for the Weibo client. It returns false when the package
     * manager is null, the list is empty, or nothing matches.
     */
    public boolean isWeiboInstalled() {
        PackageManager manager = getBodeUI().curContext().getApplicationContext().getPackageManager();
        if (manager == null)
            return false;
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        if (pkgList.isEmpty())
            return false;

        for (PackageInfo pi : pkgList) {
            // Locale.ENGLISH keeps the lowercase mapping independent of the device locale.
            if ("com.sina.weibo".equals(pi.packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestUserLoginByOpenId(String authCode, final String loginType, String openId, final String uid) {
        Log.e("TAG","logintType:"+loginType+";openId::"+openId+";uid::"+uid);
        getBodeModel()
                .requestUserLoginByOpenId(sp.getString("ALI_PUSH_DEVICE_ID", ""), authCode, loginType, openId, uid)
                .subscribe(new BaseObserver<Result<LoginBean>>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<LoginBean> result) {
                        if (result == null) {
                            return;
                        }
                        // 50001 means the third-party account still needs a phone number. For
                        // example, loginType "3" puts thirdLoginType 3 and the result's QQ open id
                        // into the bundle for BindPhoneActivity. An unlisted type leaves openId
                        // out.
                        if (result.getStatusCode() == 50001) {
                            Bundle bundle = new Bundle();
                            bundle.putString("enterState", "thirdlogin");
                            bundle.putInt("thirdLoginType", Integer.valueOf(loginType));
                            switch (loginType) {
                                case LOGIN_WECAHT:
                                    bundle.putString("openId", result.getData().getWechatOpenId());
                                    break;
                                case LOGIN_WEIBO:
                                    bundle.putString("openId", result.getData().getMicroBlogOpenId());
                                    break;
                                case LOGIN_QQ:
                                    bundle.putString("openId", result.getData().getQqOpenId());
                                    break;
                            }
                            ActivityUtil.next(getBodeUI().curActivity(), BindPhoneActivity.class, bundle);
                        } else if (result.getStatusCode() == 200) {
                            Log.e("===", result.toString());
                            getBodeACAche().put("authorization", result.getData().getAuthorization());
                            getBodeACAche().put("login", result.getData());
                            DataCache.getInstance().setmLoginBean(result.getData());
                            ToastUtil.showToast(getBodeUI().curContext(), R.string.login_success);
                            getBodeUI().loginSuccessView();
                        } else {
                            ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful QQ login request goes to the QQ SDK. Every other result, including a
        // cancelled QQ login, goes to the Weibo handler if one exists.
        if (resultCode == Constants.ACTIVITY_OK && requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new QQLoginListener());
        } else {
            if (mSsoHandler != null) {
                mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Receives the QQ SDK's login response and passes the token on to the server login.
     */
    private class QQLoginListener implements IUiListener {
        @Override
        public void onComplete(Object arg0) {
            // This toast appears before the payload is checked, so it also shows when arg0 is null
            // or ret is non-zero.
            ToastUtil.showToast(getBodeUI().curContext(), "登录成功");
            if (arg0 == null) {
                return;
            }
            try {
                // A payload that is not a JSONObject, or that lacks a key, lands in the catch
                // below, which shows the exception text as a toast.
                JSONObject jsonObject = (JSONObject) arg0;
                int ret = jsonObject.getInt("ret");
                // Only ret 0 continues. Any other value ends the flow with no message.
                if (ret == 0) {
                    String openId = jsonObject.getString("openid");
                    String accessToken = jsonObject.getString("access_token");
                    String expires = jsonObject.getString("expires_in");
                    LogUtil.e("===", "openID:" + openId);
                    // Storing the open id and token on mTencent is what makes isSessionValid true
                    // for the next loginQQ call.
                    mTencent.setOpenId(openId);
                    mTencent.setAccessToken(accessToken, expires);
                    // 登录成功后，获取到openId和accessToken,开始请求登录
                    onRequestUserLoginByOpenId(accessToken, LOGIN_QQ, openId, "");
                }

            } catch (Exception e) {
                ToastUtil.showToast(getBodeUI().curContext(), e + "");
            }

        }

        @Override
        public void onError(UiError arg0) {
            // QQ errors and cancellations are only logged and give the user no feedback.
            Log.e("===", "onError");
        }

        @Override
        public void onCancel() {
            Log.e("===", "onCancel");
        }
    }

    /**
     * Receives the Weibo SDK's authorization and passes the token and uid on to the server login.
     */
    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // The request and its toasts are started on the UI thread whatever thread this
            // callback arrives on.
            getBodeUI().curActivity().runOnUiThread(() -> {
                // An invalid session is ignored with no message.
                if (token.isSessionValid()) {
                    // Keeps the Weibo token in PreferenceHelper under "weiboToken" before the
                    // server login starts.
                    PreferenceHelper.commitString("weiboToken", token.getToken());
                    onRequestUserLoginByOpenId(token.getToken(), LOGIN_WEIBO, "", token.getUid());
                }
            });
        }

        @Override
        public void cancel() {
            // 取消
            ToastUtil.showToast(getBodeUI().curContext(), R.string.login_to_cancel_authorization);
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            ToastUtil.showToast(getBodeUI().curContext(), errorMessage.getErrorMessage());
        }
    }

    @Override
    public void isRegister(String moblie) {
        getBodeModel().isRegister(moblie)
                .subscribe(new BaseObserver<Result<Object>>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<Object> srBeanResult) {
                        if (srBeanResult == null) {
                            return;
                        }
                        if (srBeanResult.getStatusCode() == 200) {
                            Object object = srBeanResult.getData();
                            try {
                                JSONObject jsonObject = new JSONObject(object.toString());
                                int isRegist = jsonObject.getInt("isRegist");
                                final String message = jsonObject.getString("message");
                                if (isRegist == 0) {
                                    getBodeUI().startSendCode();
                                } else {
                                    ToastUtil.showToast(getBodeUI().curContext(), message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToast(getBodeUI().curContext(), srBeanResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }

    @Override
    public void dorequestIMSign(String account) {
        getBodeModel().requestIMSign(account)
                .subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        if (result == null) {
                            return;
                        }
                        if (result.getStatusCode() == 200) {
                            boolean imAvable = false;
                            // imAvable becomes true only when a user id exists and needLogin
                            // returns false for it.
                            if (UserInfo.getInstance().getId() != null && !TLSService.getInstance()
                                    .needLogin(UserInfo.getInstance().getId())) {
                                imAvable = true;
                            }
                            if (!imAvable) {
                                loginService = new AccountLoginService(getBodeUI().curActivity(),
                                        "sns00000000000", "ACCOUNT_PASSWORD");
                            }

                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }
}
