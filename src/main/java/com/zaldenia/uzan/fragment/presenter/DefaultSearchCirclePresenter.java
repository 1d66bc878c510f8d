/*
 * Drives a circle search screen: it searches circles by keyword, follows a circle, and checks
 * real-name status before opening circle creation. Each method subscribes to a model observable
 * through BaseObserver and passes the subscription to addDisposable. The view receives results
 * only on status 200, while other statuses and errors become toasts. isRealName either blocks with
 * a status-specific toast or navigates to CreateCircleActivity.
 */
package com.zaldenia.uzan.fragment.presenter;

import android.util.Log;

import com.zaldenia.uzan.activity.CreateCircleActivity;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.bean.SearchCircleBean;
import com.zaldenia.uzan.fragment.contract.IDefaultSearchCircleConstract;
import com.zaldenia.uzan.fragment.model.SearchDefaultCircleModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class DefaultSearchCirclePresenter extends FgPresenter<IUZService, SearchDefaultCircleModel, IDefaultSearchCircleConstract.IDefaultSearchCircleView>
        implements IDefaultSearchCircleConstract.IDefaultSearchCirclePresenter {
    public DefaultSearchCirclePresenter(IDefaultSearchCircleConstract.IDefaultSearchCircleView iDefaultSearchCircleView, IRetrofitService<IUZService> iUZServiceIRetrofitService) {
        super(iDefaultSearchCircleView, iUZServiceIRetrofitService);
    }

    @Override
    protected SearchDefaultCircleModel onModel() {
        // The FgPresenter base calls this to build the model from the view's current activity,
        // bodeServer and this presenter.
        return new SearchDefaultCircleModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getSearchData(String keyword, int type, int currentPage, int pageSize) {
        // An empty keyword stops here with a toast, so no request is made and the list is not
        // touched.
        if (StringUtil.isEmpty(keyword)) {
            ToastUtil.showToast(getBodeUI().curContext(), "查找的内容不能为空");
            return;
        }
        // On 200 the full CommonListBean, not just its list, goes to setDefaultSearchCircle, so
        // the view can also read the wrapper's other fields.
        getBodeModel().getSearchData(keyword, type, currentPage, pageSize).subscribe(new BaseObserver<Result<CommonListBean<SearchCircleBean>>>(this.getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<CommonListBean<SearchCircleBean>> commonListBeanResult) {
                if (commonListBeanResult.getStatusCode() == 200) {
                    getBodeUI().setDefaultSearchCircle(commonListBeanResult.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), commonListBeanResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void doFollow(long targetId, String circleUuid, final int position) {
        // This logs the target id, circle UUID and list position at error level under the tag
        // "TAG" on every follow attempt.
        Log.e("TAG", "关注的用户ID" + targetId + ";;用户UUID：" + circleUuid + "::当前位置：" + position);
        // The follow type is always "CIRCLE". position is captured so the status update
        // goes to the page that started the request.
        getBodeModel().doFollow(targetId, circleUuid, "CIRCLE")
                .subscribe(new BaseObserver<Result<DynamicOperatorResult>>(this.getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(Result<DynamicOperatorResult> dynamicOperatorResultResult) {
                        if (dynamicOperatorResultResult.getStatusCode() == 200) {
                            // The position captured from the outer call routes the reply to the
                            // row that was tapped.
                            getBodeUI().updateFollowStatus(dynamicOperatorResultResult.getData(), position);
                        } else {
                            ToastUtil.showToast(getBodeUI().curContext(), dynamicOperatorResultResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }

    //判断是否实名认证接口
    @Override
    public void isRealName(long userId) {
        // Asks the server for userId's real-name status. The result decides whether the user may
        // go on to create a circle.
        getBodeModel().isRealName(userId)
                .subscribe(new BaseObserver<Result<RealNameResultBean>>(this.getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(Result<RealNameResultBean> realNameResultBeanResult) {

                        if (realNameResultBeanResult.getStatusCode() == 200) {
                            // On status 200, three values block navigation with their own toast:
                            // 0, 2 and -1. Any other value falls through, so status 1, for
                            // example, passes all three checks and opens CreateCircleActivity.
                            // getData() must be non-null, because it is read before any of the
                            // checks.
                            if (realNameResultBeanResult.getData().getRealNameStatus() == 0) {
                                ToastUtil.showToast(getBodeUI().curContext(), "认证审核中");
                                return;
                            } else if (realNameResultBeanResult.getData().getRealNameStatus() == 2) {
                                ToastUtil.showToast(getBodeUI().curContext(), "认证失败");
                                return;
                            } else if (realNameResultBeanResult.getData().getRealNameStatus() == -1) {
                                ToastUtil.showToast(getBodeUI().curContext(), "您还未进行实名认证，请先认证");
                                return;
                            }
                            // This is reached only when the status is not 0, 2 or -1. It starts
                            // CreateCircleActivity from the view's current activity.
                            ActivityUtil.next(getBodeUI().curActivity(), CreateCircleActivity.class);
                        } else {
                            // A non-200 reply shows the server message and never opens the
                            // creation screen.
                            ToastUtil.showToast(getBodeUI().curContext(), realNameResultBeanResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed request also leaves the user on the current screen with only a
                        // toast.
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }
}
