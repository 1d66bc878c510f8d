/*
 * Drives the followed-content home feed screen: each public method asks the model built in onModel
 * for one request, subscribes a BaseObserver to it, and passes the decoded Result to a matching
 * update method on the view or shows the server message as a toast. Each subscription is handed to
 * addDisposable as it starts. Most calls judge success by status code 200, but the two follow-list
 * calls judge it by whether data is null. The feed call treats status 10000 or 9999 as a signal to
 * clear DataCache and open LoginActivity.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.activity.LoginActivity;
import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.HomeAttentionDynamicBean;
import com.zaldenia.uzan.bean.HomeMyAttentionBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.contract.IHomeDynamicAttentionContract;
import com.zaldenia.uzan.fragment.model.HomeDynamicAttentionModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class HomeDynamicAttentionPresenter extends FgPresenter<IUZService, HomeDynamicAttentionModel, IHomeDynamicAttentionContract.IHomeDynamicAttentionView> implements IHomeDynamicAttentionContract.IHomeDynamicAttentionPresenter {

    public HomeDynamicAttentionPresenter(IHomeDynamicAttentionContract.IHomeDynamicAttentionView bodeUi, IRetrofitService<IUZService> serverLogic) {
        super(bodeUi, serverLogic);
    }

    @Override
    protected HomeDynamicAttentionModel onModel() {
        // Builds the model from the view's current activity, the Retrofit service held in
        // bodeServer and this presenter. The view must be able to return an activity whenever this
        // runs, because every request method below reaches the server through this model via
        // getBodeModel.
        return new HomeDynamicAttentionModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getAdvert(int currentPage, int pageSize, int total,String area,long circleId) {
        // Paging values, total, area and circleId go to the model unchanged. On status 200 the
        // view receives the whole Result, not just its data, so updateAdvertData can read the
        // status and message too.
        getBodeModel().getAdvert(currentPage, pageSize, total,area,circleId).subscribe(new BaseObserver<Result<List<BannerBean>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                // Registers the subscription with the presenter as soon as it starts, the same
                // first step every request in this class repeats.
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<List<BannerBean>> bannerBeanResult) {
                // A null Result ends the callback silently. This is the only callback here that
                // checks for one; the others read the status code straight away.
                if (bannerBeanResult == null)
                    return;
                if (bannerBeanResult.getStatusCode() == 200) {
                    getBodeUI().updateAdvertData(bannerBeanResult);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), bannerBeanResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void getAttentionDynamicList(int pageNum,int pageSize,int updateMode) {
        // updateMode is not sent to the server. The callback captures it and hands it back
        // unchanged to updateAttentionDynamicData together with the page data.
        getBodeModel().getAttentionDynamicList(pageNum, pageSize)
                .subscribe(new BaseObserver<Result<HomeAttentionDynamicBean>>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<HomeAttentionDynamicBean> result) {
                        if (result.getStatusCode() == 200) {
                            getBodeUI().updateAttentionDynamicData(result.getData(),updateMode);
                        }  else if (result.getStatusCode() == 10000 || result.getStatusCode() == 9999) {
                            DataCache.getInstance().clear();
                            ActivityUtil.next(getBodeUI().curActivity(), LoginActivity.class, false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }

    @Override
    public void requestDynamicFun(DynamicOperatorParameter parameter,int pos) {
        // pos is never sent to the server. It is only carried through to updateOperatorResult
        // alongside the returned DynamicOperatorResult.
        getBodeModel().requestDynamicFun(parameter)
                .subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<DynamicOperatorResult> result) {
                        if (result.getStatusCode() == 200) {
                            getBodeUI().updateOperatorResult(result.getData(),pos);
                        } else {
                            ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                        }
                    }

                    // Network errors for this call are shown as a toast.
                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }

    @Override
    public void getAttentionCircle() {
        // Takes no arguments. On status 200 the view gets the HomeMyAttentionBean payload; any
        // other status shows the server message instead.
        getBodeModel().getAttentionCircle()
                .subscribe(new BaseObserver<Result<HomeMyAttentionBean>>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<HomeMyAttentionBean> result) {
                        if (result.getStatusCode() == 200) {
                            getBodeUI().updateAttentionCircle(result.getData());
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
    public void dogetFollowCircle(long userId, int pageNum, int pageSize) {
        getBodeModel().postGetFollowCircle(userId,pageNum,pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowCircle> followCircleResult) {
                // Success here depends on the data, not on the status code. A Result with null
                // data shows its message and returns, whatever its status. A non-200 Result that
                // still carries data goes on to updateFollowCircleData.
                if(followCircleResult.getData()==null){
                    ToastUtil.showToast(getBodeUI().curContext(), followCircleResult.getMessage());
                    return;
                }
                getBodeUI().updateFollowCircleData(followCircleResult.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void dogetFollowUser(long userId,int page,int size) {
        getBodeModel().postGetFollowUser(userId,page,size).subscribe(new BaseObserver<Result<FollowUserInfo>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowUserInfo> followUserInfoResult) {
                // Same rule as the circle list: null data shows the message and skips
                // updateUserData, and the status code is never read.
                if(followUserInfoResult.getData()==null){
                    ToastUtil.showToast(getBodeUI().curContext(), followUserInfoResult.getMessage());
                    return;
                }
                getBodeUI().updateUserData(followUserInfoResult.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName,
                                 long userId, String username, int type, String content, String sourceContent, String sourceUuId,int pozition) {
        // The eleven comment fields go to the model in the order they arrive. pozition stays local
        // and is used only in the success callback.
        getBodeModel().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName,
                userId, username, type, content, sourceContent, sourceUuId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                // Reads getStatus rather than getStatusCode, which the other callbacks use. On 200
                // the view is told to update pozition, and the server message is then shown as a
                // toast. Any other status shows nothing.
                if(result.getStatus()==200){
                    getBodeUI().updateComment(pozition);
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
