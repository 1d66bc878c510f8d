/*
 * Backs a collections screen. It pages collected items of a given type for an account, posts
 * comments, runs item operations, and fetches followed circles and users, each through the model
 * built in onModel with the subscription registered via addDisposable. Most calls send status 200
 * data to a matching view update and show the server message otherwise. A posted comment is not
 * reported to the view directly; on success a MessageEvent with the text "CommentRefresh" is
 * posted on the default EventBus. Errors from the collection page request are dropped, while the
 * other calls show them as toasts.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.DynamicPagerBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.fragment.contract.IMyCollectContract;
import com.zaldenia.uzan.fragment.model.MyCollectModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

import org.greenrobot.eventbus.EventBus;

public class MyCollectPresenter extends FgPresenter<IUZService, MyCollectModel, IMyCollectContract.IMyCollectView> implements IMyCollectContract.IMyCollectPresenter {
    public MyCollectPresenter(IMyCollectContract.IMyCollectView bodeUi, IRetrofitService<IUZService> serverLogic) {
        super(bodeUi, serverLogic);
    }

    @Override
    protected MyCollectModel onModel() {
        return new MyCollectModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getCollectByType(int pageNum, int pageSize, long accountId, String type) {
        // type is a String passed to the model as-is, alongside accountId and the paging values.
        // On 200 the view gets the whole DynamicPagerBean.
        getBodeModel().getCollectByType(pageNum,pageSize,accountId,type).subscribe(new BaseObserver<Result<DynamicPagerBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicPagerBean> dynamicPagerBeanResult) {
                if(dynamicPagerBeanResult.getStatusCode()==200){
                    getBodeUI().updateCollectData(dynamicPagerBeanResult.getData());
                }else {

                    ToastUtil.showToast(getBodeUI().curContext(),dynamicPagerBeanResult.getMessage());
                }
            }

            // Left empty, so a failed page load shows no message and leaves the view unchanged.
            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName,
                                 long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        // Takes the same eleven comment fields as the home feed presenter but no position. On
        // success no single row is updated; an event is broadcast instead.
        getBodeModel().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName,
                userId, username, type, content, sourceContent, sourceUuId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                // Reads getStatus, not getStatusCode. A non-200 status produces neither a toast
                // nor an event.
                if(result.getStatus()==200){
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                    // The event is posted on EventBus's default instance only after status 200,
                    // and the text "CommentRefresh" is its only content.
                    MessageEvent messageEvent=new MessageEvent();
                    messageEvent.setMessage("CommentRefresh");
                    EventBus.getDefault().post(messageEvent);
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
        // pos never goes to the server. It travels only to updateOperatorResult with the returned
        // data.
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

                    // Network errors for item operations are shown as a toast.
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
                // Unlike the home feed presenter's version, success here is decided by status 200.
                // A 200 Result with null data therefore still reaches updateFollowCircleData, and
                // a non-200 Result shows its message even if it carries data.
                if(followCircleResult.getStatusCode()==200){
                    getBodeUI().updateFollowCircleData(followCircleResult.getData());
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(), followCircleResult.getMessage());
                }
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
                // Same status-based rule as the circle list: 200 always calls updateUserData with
                // whatever data came back, and any other status shows the message.
                if(followUserInfoResult.getStatusCode()==200){
                    getBodeUI().updateUserData(followUserInfoResult.getData());
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(), followUserInfoResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });

    }
}
