/*
 * Drives the profile screen. doLogin starts LoginActivity for a result using
 * MainActivity.LOGIN_REQUEST. getAccountInfo fetches the user's details, copies selected fields
 * into the cached LoginBean stored under "login", writes it back, and then hands the details to
 * the view. Every failure path gives the view null through doUpdateData, except an exception
 * during the cache merge, which is only printed.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.activity.LoginActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.fragment.contract.IMyProfileConstract;
import com.zaldenia.uzan.fragment.model.MyProfileModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class MyProfileFragmentPresenter extends FgPresenter<IUZService, MyProfileModel, IMyProfileConstract.IMyProfileView> implements IMyProfileConstract.IMyProfilePresenter {

    public MyProfileFragmentPresenter(IMyProfileConstract.IMyProfileView view, IRetrofitService<IUZService> bodeServer) {
        super(view, bodeServer);
    }

    @Override
    protected MyProfileModel onModel() {
        return new MyProfileModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void doLogin() {
        // Uses MainActivity.LOGIN_REQUEST as the request code, so the login result is delivered to
        // whichever activity handles that code.
        ActivityUtil.next(getBodeUI().curActivity(), LoginActivity.class, MainActivity.LOGIN_REQUEST);
    }

    @Override
    public void getAccountInfo(long userId) {
        getBodeModel().getAccountInfo(userId).subscribe(new BaseObserver<Result<UserdetailInfo>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<UserdetailInfo> result) {
                // Success is read from getStatus(). A non-200 status calls doUpdateData(null)
                // without a toast, while a 200 status with null data shows a toast and also calls
                // doUpdateData(null).
                if (result.getStatus() == 200) {
                    if (result.getData() == null) {
                        ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                        getBodeUI().doUpdateData(null);
                    } else {
                        // The account is read through ACache.get on the current activity but
                        // written back through getBodeACAche(). Only the fields set below are
                        // overwritten, and every other field of the cached LoginBean keeps its
                        // earlier value.
                        LoginBean account = (LoginBean) ACache.get(getBodeUI().curActivity()).getAsObject("login");
                        // The try block covers the merge, the cache write and the view update
                        // together. If any step throws, the stack trace is printed and the view
                        // receives no call at all, not even null.
                        try {
                            account.setHeadPortraitUuid(result.getData().getHeadPortraitUuid());
                            account.setAutograph(result.getData().getAutograph());
                            account.setCompanyName(result.getData().getCompanyName());
                            account.setBirthday(result.getData().getBirthday());
                            account.setFansCounts(result.getData().getFansCounts());
                            account.setFollowCounts(result.getData().getFollowCounts());
                            account.setPublishCounts(result.getData().getPublishCounts());
                            account.setTotalProfit(result.getData().getTotalProfit());
                            account.setHomeBackground(result.getData().getHomeBackground());
                            // The server's getCirTime() value is stored as the account's addDate.
                            account.setAddDate(result.getData().getCirTime());
                            account.setNickName(result.getData().getNickName());
                            account.setEnergyValue(result.getData().getEnergyValue());
                            getBodeACAche().put("login", account);
                            getBodeUI().doUpdateData(result.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    getBodeUI().doUpdateData(null);
                }
            }

            @Override
            public void onError(String message) {
                // A request error both shows a toast and calls doUpdateData(null), so the view can
                // leave any loading state just as it does after a failed status.
                ToastUtil.showToast(getBodeUI().curContext(), message);
                getBodeUI().doUpdateData(null);
            }
        });
    }
}
