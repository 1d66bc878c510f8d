/*
 * Drives the recommended-posts feed: loading feed pages, banner and advert images, and the circles
 * and users someone follows, posting comments, and running a post operation described by a
 * DynamicOperatorParameter. Each method asks DynamicRecommendFgModel for an RxJava stream,
 * subscribes a BaseObserver, and passes the subscription to addDisposable. Most callbacks hand
 * data to a view setter on status 200 and show a toast otherwise. Comment posting differs: on
 * success it shows the server message and posts a MessageEvent on the default EventBus instead of
 * calling the view. Banner replies come as a bare list and skip any status check.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.DynamicList;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.fragment.contract.IDynamicRecommendFgContract;
import com.zaldenia.uzan.fragment.model.DynamicRecommendFgModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

import org.greenrobot.eventbus.EventBus;

public class DynamicRecommendFgPresenter extends FgPresenter<IUZService, DynamicRecommendFgModel, IDynamicRecommendFgContract.IDynamicRecommendFgView> implements IDynamicRecommendFgContract.IDynamicRecommendFgPresenter {

    public DynamicRecommendFgPresenter(IDynamicRecommendFgContract.IDynamicRecommendFgView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected DynamicRecommendFgModel onModel() {
        return new DynamicRecommendFgModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getDynamicRecommendList(int page, int size, int updateMode) {
        // The updateMode is not sent to the server, because onRecData takes only page and size. It is
        // handed back to the view together with the result.
        getBodeModel().onRecData(page, size).subscribe(new BaseObserver<Result<DynamicList>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicList> data) {
                if (data.getStatusCode() == 200) {
                    // data.getData() is read without a null check, so a 200 reply is expected to
                    // carry a DynamicList; its list and the caller's updateMode go to the view
                    // together.
                    getBodeUI().setDynamicListData(data.getData().getList(), updateMode);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }


    @Override
    public void requestDynamicFun(DynamicOperatorParameter parameter, int postion) {
        // Only the parameter goes to the model. postion is kept by the observer and given back
        // with the DynamicOperatorResult to updateOperatorResult, so the view can update the
        // matching item.
        getBodeModel().requestDynamicFun(parameter).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> data) {
                if (data.getStatusCode() == 200) {
                    getBodeUI().updateOperatorResult(data.getData(), postion);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void getBannerImages(int positionId) {
        // positionId is passed to the model as is. The reply is an ArrayList<BannerBean> with no
        // Result wrapper, so every successful emission, even an empty list, reaches
        // setBannerImages.
        getBodeModel().getBannerImages(positionId).subscribe(new BaseObserver<ArrayList<BannerBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ArrayList<BannerBean> data) {
                getBodeUI().setBannerImages(data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        // All eleven arguments are passed to postAddComment in the same order. The raw Result type
        // means the reply's payload is untyped here, and only its status and message are used.
        getBodeModel().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result data) {
                // This check reads getStatus() where the other callbacks read getStatusCode(); a
                // non-200 status leaves this callback without a toast or event.
                if (data.getStatus() == 200) {
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                    MessageEvent event = new MessageEvent();
                    // Subscribers tell events apart by this message string, so changing
                    // "CommentRefresh_recommend" changes which listeners react.
                    event.setMessage("CommentRefresh_recommend");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void dogetFollowCircle(long userId, int page, int size) {
        // userId, page and size go to the model unchanged; on status 200 the whole FollowCircle
        // reaches updateFollowCircleData.
        getBodeModel().postGetFollowCircle(userId, page, size).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowCircle> data) {
                if (data.getStatusCode() == 200) {
                    getBodeUI().updateFollowCircleData(data.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void dogetFollowUser(long userId, int page, int size) {
        // Same flow as dogetFollowCircle, but the model's postGetFollowUser result, a
        // FollowUserInfo, goes to updateUserData.
        getBodeModel().postGetFollowUser(userId, page, size).subscribe(new BaseObserver<Result<FollowUserInfo>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowUserInfo> data) {
                if (data.getStatusCode() == 200) {
                    getBodeUI().updateUserData(data.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void getAdvert(int currentPage, int pageSize, int total, String area, long circleId) {
        // currentPage, pageSize, total, area and circleId reach the model unchanged.
        getBodeModel().getAdvert(currentPage, pageSize, total, area, circleId).subscribe(new BaseObserver<Result<List<BannerBean>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<List<BannerBean>> data) {
                // A null Result is dropped before getStatusCode() is read; no other callback in
                // this class has this guard.
                if (data == null) return;
                if (data.getStatusCode() == 200) {
                    // The view receives the whole Result rather than only getData(), so it gets
                    // the status and message as well as the list.
                    getBodeUI().updateAdvertData(data);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
