/*
 * Supplies the main screen with two server requests through MainModel. The first fetches an IM
 * signature, trims it and hands it to the view's doIMLogin. The second loads a post by id and
 * opens the matching detail screen through DynamicHelper. Each subscription is registered with
 * addDisposable, and transport errors become toasts.
 */
package com.zaldenia.uzan.activity.presenter;

import android.os.Bundle;

import com.zaldenia.uzan.activity.contract.IMainContract;
import com.zaldenia.uzan.activity.model.MainModel;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.DynamicHelper;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class MainPresenter extends Presenter<IUZService, MainModel, IMainContract.IMainView>
        implements IMainContract.IMainPresenter {

    public MainPresenter(IMainContract.IMainView pUI, IRetrofitService<IUZService> retrofit) {
        super(pUI, retrofit);
    }

    @Override
    protected MainModel onModel() {
        // The model gets the current activity, the retrofit service and this presenter.
        return new MainModel(getBodeUI().curActivity(), bodeServer, this);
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
                        // Null data ends the call before the status is checked, whatever the
                        // status code.
                        if (result.getData() == null) {
                            return;
                        }
                        if (result.getStatusCode() == 200) {
                            String sign = result.getData().toString();
                            // substring(6, length - 1) needs a length of at least 7; 7 itself
                            // yields an empty sign. Shorter or empty values show a toast and stop.
                            if (StringUtil.isEmpty(sign) || sign.length() < 7) {
                                ToastUtil.showToast(getBodeUI().curContext(), "IM签名信息异常");
                                return;
                            }
                            // Drops the first six characters and the last one. For example, a
                            // 10-character string keeps the characters at indices 6 to 8.
                            sign = sign.substring(6, sign.length() - 1);
                            getBodeUI().doIMLogin(account, sign);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }

    @Override
    public void getPostDetailData(String id) {
        // On 200, only the circumType, ugcType and id are copied into a CircleInfo. That object
        // and the id go into the bundle, and ugcType decides which detail activity DynamicHelper
        // opens.
        getBodeModel().requestPostDetail(id)
                .subscribe(new BaseObserver<Result<PostDetailBean>>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<PostDetailBean> srBeanResult) {
                        if (srBeanResult.getStatusCode() == 200) {
                            CircleInfo info = new CircleInfo();
                            info.setCircumType(srBeanResult.getData().getCircumType());
                            info.setUgcType(srBeanResult.getData().getUgcType());
                            info.setId(srBeanResult.getData().getId());
                            Bundle bundle = new Bundle();
                            bundle.putString("id", srBeanResult.getData().getId());
                            bundle.putParcelable("data", info);
                            DynamicHelper.toDetailActivity(getBodeUI().curContext(), info,
                                    srBeanResult.getData().getUgcType(), bundle);
                        } else {
                            // For any status other than 200, the server's message is shown as a
                            // toast.
                            ToastUtil.showToast(getBodeUI().curContext(), srBeanResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }
}
