/*
 * Sends account-security requests through ChangePasswordModel and reports each outcome to the
 * view. isRegister is the odd one out: it reads a JSON payload from the result data, may show a
 * toast and never calls the view. The other methods share one shape. They ignore a null result,
 * toast the server message whatever its status, and call the view only on status 200. Every
 * subscription is registered with addDisposable, and observer errors become toasts.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.ChangePasswordContract;
import com.zaldenia.uzan.activity.model.ChangePasswordModel;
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
 * Presenter for the password, phone-change and verification-code flows. On status 200 each request
 * calls modifyPasswordSuccessView with a tag. The tag is "0" after sending a code, "" after changing
 * the phone or verifying the old password, "1" after checking a code, and "2" after a password is set.
 */
public class ChangePasswordPresenter extends Presenter<IUZService, ChangePasswordModel, ChangePasswordContract.IChangePasswordView> implements ChangePasswordContract.IChangePasswordPresenter {

    public ChangePasswordPresenter(ChangePasswordContract.IChangePasswordView bodeUI, IRetrofitService<IUZService> server) {
        super(bodeUI, server);
    }

    @Override
    protected ChangePasswordModel onModel() {
        // The model is created from the current activity, the inherited bodeServer and this
        // presenter.
        return new ChangePasswordModel(getBodeUI().curActivity(), bodeServer, this);
    }


    @Override
    public void isRegister(String phone) {
        getBodeModel().isRegister(phone).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                // Only a 200 result is parsed. Any other status just shows the server message.
                if (result.getStatusCode() == 200) {
                    Object object = result.getData();
                    try {
                        // The data is turned back into text with toString() and parsed as a JSON
                        // object, so a 200 result is expected to carry data whose string form is
                        // JSON.
                        JSONObject jsonObject = new JSONObject(object.toString());
                        // Both keys must be present. getInt("isRegist") and getString("message")
                        // throw JSONException when a key is missing or cannot be converted, and
                        // the catch only prints the stack trace, so the user sees nothing.
                        int isRegister = jsonObject.getInt("isRegist");
                        String msg = jsonObject.getString("message");
                        // For example, data {"isRegist":1,"message":"..."} shows the message as a
                        // toast, while isRegist 0 shows nothing. Any non-zero value counts the
                        // same as 1.
                        if (isRegister != 0) {
                            ToastUtil.showToast(getBodeUI().curContext(), msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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

    //发送验证码
    @Override
    public void getVerificationCode(String phone, int sendType) {
        // The code request goes through the model's requestUserForgetPwdCode, and sendType is
        // passed through unchanged.
        getBodeModel().requestUserForgetPwdCode(phone, sendType).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                // A null result ends the callback with no toast and no view call.
                if (result == null) return;
                // The toast comes before the status check, so the user sees the server text on
                // success and on failure alike. Only a 200 status also moves the view on.
                ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                if (result.getStatusCode() == 200) {
                    getBodeUI().modifyPasswordSuccessView("0");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    //修改密码
    @Override
    public void changePassword(String mobile, String newPassword, String code) {
        // mobile, newPassword and code reach the model in that order, and none of them is checked
        // here.
        getBodeModel().changePassword(mobile, newPassword, code).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result == null) return;
                ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                if (result.getStatusCode() == 200) {
                    getBodeUI().modifyPasswordSuccessView("2");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    //修改手机号
    @Override
    public void changeMobile(String mobile, String code) {
        getBodeModel().changeMobile(mobile, code).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result == null) return;
                ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                if (result.getStatusCode() == 200) {
                    // changeMobile and verifyMobile report the same empty tag, so the view cannot
                    // tell from the tag alone which of the two requests finished.
                    getBodeUI().modifyPasswordSuccessView("");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    //验证旧密码
    @Override
    public void verifyMobile(String mobile, String code) {
        // The request carries only mobile and code.
        getBodeModel().verifyMobile(mobile, code).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result == null) return;
                ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                if (result.getStatusCode() == 200) {
                    getBodeUI().modifyPasswordSuccessView("");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    //验证手机号
    @Override
    public void checkVertificationCode(int sendType, String code, String phone) {
        // The argument order differs from the other methods: sendType and code come before phone,
        // and that order is kept in the call to the model.
        getBodeModel().checkVertificationCode(sendType, code, phone).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result == null) return;
                ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                if (result.getStatusCode() == 200) {
                    getBodeUI().modifyPasswordSuccessView("1");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    //修改密码
    @Override
    public void forgetPwdLogin(String phone, String password, String code) {
        // Sends the same three-value shape as changePassword, but through
        // requestUserForgetPwdLogin. Both methods end on the same tag, so the view handles them
        // alike.
        getBodeModel().requestUserForgetPwdLogin(phone, password, code).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result == null) return;
                ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                if (result.getStatusCode() == 200) {
                    getBodeUI().modifyPasswordSuccessView("2");
                }
            }

            @Override
            public void onError(String msg) {
                // An error produces only a toast. modifyPasswordSuccessView is not called, so the
                // view stays on its current step.
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
