/*
 * Drives the user-name and pay-password change screen: it asks the model for a verification code,
 * checks whether a chosen user name is already taken, and submits the change. When the name is
 * free, the name check calls the change request directly, so one call from the view can cause two
 * server round trips. The name check and the change return raw JSON strings that are parsed here,
 * while the code request returns a typed Result. A successful change rewrites the cached "login"
 * bean and finishes the current activity.
 */
package com.zaldenia.uzan.activity.presenter;

import android.widget.Toast;

import com.zaldenia.uzan.activity.contract.IChangeUsernameContract;
import com.zaldenia.uzan.activity.model.ChangeModel;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePresenter extends Presenter<IUZService, ChangeModel, IChangeUsernameContract.IChangeView> implements IChangeUsernameContract.IChangePresenter {

    public ChangePresenter(IChangeUsernameContract.IChangeView bodeUI, IRetrofitService<IUZService> IUZService) {
        super(bodeUI, IUZService);
    }

    /**
     * Builds the model from the view's current activity, the inherited bodeServer and this
     * presenter, so the model can call back into this presenter.
     */
    @Override
    protected ChangeModel onModel() {
        return new ChangeModel(getBodeUI().curActivity(), bodeServer, this);
    }

    /**
     * A null result shows a failure toast and status 200 shows a sent toast. Any other status
     * shows nothing.
     */
    @Override
    public void getVerificationCode(String mobile, int type) {
        getBodeModel().requestUserForgetPwdCode(mobile, type).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                // Each subscription in this class is handed to the base presenter through
                // addDisposable so the base can track it.
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result == null) {
                    ToastUtil.showToast(getBodeUI().curContext(), "发送失败");
                    return;
                }
                if (result.getStatusCode() == 200) {
                    ToastUtil.showToast(getBodeUI().curContext(), "验证码已发出");
                }
            }

            @Override
            public void onError(String m) {
                ToastUtil.showToast(getBodeUI().curContext(), m);
            }
        });
    }

    /**
     * Expects a body such as {"statusCode":200,"data":0}. A data of 1 means the name is taken and
     * shows a toast, and any other integer goes on to changeUnameOrpayPsw. A non-200 status shows
     * nothing, and a missing or non-integer field throws JSONException, which is only printed.
     */
    @Override
    public void judgeUserNameIsExist(final String userName) {
        getBodeModel().judgeUserNameIsExist(userName).subscribe(new BaseObserver<String>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String result) {
                if (result == null) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("statusCode") == 200) {
                        int data = jsonObject.getInt("data");
                        if (data == 1) {
                            Toast.makeText(getBodeUI().curContext(), "该用户名已经存在！", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the user name is changed here, so the code and payPsw arguments are
                            // passed as empty strings.
                            changeUnameOrpayPsw("", userName, "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String m) {
                ToastUtil.showToast(getBodeUI().curContext(), m);
            }
        });
    }

    /**
     * A body such as {"statusCode":200,"data":"{\"ok\":true}"} counts as success: data is read as
     * a string and parsed again as its own JSON object. When ok is false nothing is shown, and a
     * non-200 status shows the server's message field.
     */
    @Override
    public void changeUnameOrpayPsw(String code, final String userName, String payPsw) {
        getBodeModel().changeUnameOrpayPsw(code, userName, payPsw).subscribe(new BaseObserver<String>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String result) {
                if (result == null) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("statusCode") == 200) {
                        String data = jsonObject.getString("data");
                        JSONObject jsonObjectDetail = new JSONObject(data);
                        if (jsonObjectDetail.getBoolean("ok")) {
                            // The cached "login" bean is rewritten with the new name (a pay
                            // password change has none) before the activity finishes. This keeps
                            // later readers of the cache in step with the server.
                            LoginBean bean = (LoginBean) ACache.get(getBodeUI().curActivity()).getAsObject("login");
                            if (!userName.isEmpty()) {
                                bean.setUserName(userName);
                            }
                            // The bean is written back even when userName is empty, in which case
                            // it is stored with its name unchanged.
                            getBodeACAche().put("login", bean);
                            ToastUtil.showToast(getBodeUI().curContext(), "修改成功");
                            getBodeUI().curActivity().finish();
                        }
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtil.showToast(getBodeUI().curContext(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String m) {
                ToastUtil.showToast(getBodeUI().curContext(), m);
            }
        });
    }
}
