/*
 * Feeds the community-all screen with banner adverts, the circle's dynamic list, operations on one
 * dynamic at a list position, followed circles and users, new comments, and the circle header.
 * Each method subscribes a BaseObserver to a CommunityAllModel request, hands the subscription to
 * addDisposable, and shows a transport error as a toast. Results reach the view through one update
 * callback per request. Adding a comment also posts a MessageEvent on the default EventBus, so
 * subscribers outside this view can react.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.DynamicPagerBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.fragment.contract.ICommunityAllContract;
import com.zaldenia.uzan.fragment.model.CommunityAllModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends FgPresenter typed on the service interface, CommunityAllModel and the community-all
 * view.
 */
public class CommunityAllPresenter extends FgPresenter<
            IUZService, CommunityAllModel, ICommunityAllContract.ICommunityAllView> implements
            ICommunityAllContract.ICommunityAllPresenter {
        public CommunityAllPresenter(ICommunityAllContract.ICommunityAllView bodeUI,
                               IRetrofitService<IUZService> bodeServer) {
            super(bodeUI, bodeServer);
        }

        @Override
        protected CommunityAllModel onModel() {
            // The model is built from the view's current activity, the inherited bodeServer
            // Retrofit service and this presenter.
            return new CommunityAllModel(getBodeUI().curActivity(),
                    bodeServer, this);
        }

    @Override
    public void getAdvert(int currentPage,int pageSize,int total,String area,long circleId) {
        // The paging values and the area and circleId filters go straight to the model.
        getBodeModel().getAdvert(currentPage,pageSize,total,area,circleId).subscribe(new BaseObserver<Result<List<BannerBean>>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<List<BannerBean>> o) {
                // A null reply or a non-200 status is dropped silently. On 200 the whole Result,
                // not only its list, goes to updateAdvertData.
                if (o==null) return;
                if(o.getStatusCode()==200){
                    getBodeUI().updateAdvertData(o);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(getBodeUI().curContext(),error);

            }
        });
    }

    @Override
    public void getCommunityAllData(CircleDynamicParameter parameter) {
        getBodeModel().getCommunityAllData(parameter).subscribe(new BaseObserver<Result<CircleCenterInfo>>(getBodeUI().curContext(),false){
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CircleCenterInfo> circleCenterInfoResult) {
                // A non-200 status calls neither list callback, so the view gets no signal that
                // loading ended in that case.
                if(circleCenterInfoResult.getStatusCode()==200){
                    CircleCenterInfo circleCenterInfo = circleCenterInfoResult.getData();
                    DynamicPagerBean beans = circleCenterInfo.getDynamics();
                    // There are three outcomes. A missing dynamics pager calls updateListNULL, and
                    // so does a pager whose getList() is null or has size 0. Only a list with at
                    // least one CircleInfo reaches updateListData.
                    if(beans==null){
                        getBodeUI().updateListNULL();
                        return;
                    }
                    List<CircleInfo> mineDynamics = beans.getList();
                    if(mineDynamics!=null && mineDynamics.size()>0){
                        getBodeUI().updateListData(mineDynamics);
                    }else{
                        getBodeUI().updateListNULL();
                    }
                }
            }

            @Override
            public void onError(String error) {

                ToastUtil.showToast(getBodeUI().curContext(),error);
            }
        });
    }

    @Override
    public void requestDynamicFun(DynamicOperatorParameter parameter,final int position) {
        // position is captured as final and returned with the DynamicOperatorResult, so the view
        // can update the item the operation was started from.
        getBodeModel().requestDynamicFun(parameter).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> dynamicOperatorResultResult) {
                // On 200 the operation result goes to the view. Otherwise the server message is
                // shown and the item is not updated.
                if(dynamicOperatorResultResult.getStatusCode()==200){
                    getBodeUI().updateOperatorResult(dynamicOperatorResultResult.getData(),position);
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(),dynamicOperatorResultResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(getBodeUI().curContext(),error);
            }
        });
    }

    @Override
    public void dogetFollowCircle(long userId, int page, int pageSize) {
        // The status code is not read here. A null data payload counts as failure and shows the
        // server message, and any non-null FollowCircle goes to updateFollowCircleData.
        getBodeModel().postGetFollowCircle(userId,page,pageSize).subscribe(
                new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(), false) {

                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<FollowCircle> t) {

                        if (t.getData() == null) {
                            ToastUtil.showToast(getBodeUI().curContext(), t.getMessage());
                            return;
                        }
                        FollowCircle followCircle = t.getData();
                        getBodeUI().updateFollowCircleData(followCircle);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(getBodeUI().curContext(), error);
                    }
                });

    }

    @Override
    public void dogetFollowUser(long userId, int page, int pageSize) {
        getBodeModel().postGetFollowUser(userId,page,pageSize).subscribe(
                new BaseObserver<Result<FollowUserInfo>>(getBodeUI().curContext(), false) {

                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<FollowUserInfo> t) {
                        // Works the same way as the followed-circle request. A null payload shows
                        // the server message, and a non-null FollowUserInfo goes to updateUserData
                        // regardless of status.
                        if (t.getData() == null) {
                            ToastUtil.showToast(getBodeUI().curContext(), t.getMessage());
                            return;
                        }
                        FollowUserInfo followUserinfo = t.getData();
                        getBodeUI().updateUserData(followUserinfo);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(getBodeUI().curContext(), error);
                    }
                });

    }

    @Override
    public void dopostAddComment(String ugcId, long ugcUserId, String sourceId,
                                 long sourceUserId, String sourceUserName, long userId,
                                 String username, int type, String content, String sourceContent, String sourceUuId) {
        // Eleven values are passed to the model in this order. Several adjacent Strings and longs
        // would still compile if swapped.
        getBodeModel().postAddComment(ugcId,ugcUserId,sourceId,sourceUserId,sourceUserName,
                userId,username,type,content,sourceContent,sourceUuId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                // This check reads getStatus(), where the other handlers read getStatusCode(). On
                // 200 the server message is shown and a MessageEvent whose message is
                // "CommentRefresh" is posted on the default EventBus. A non-200 status produces no
                // toast.
                if(result.getStatus()==200){
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                    MessageEvent event = new MessageEvent();
                    event.setMessage("CommentRefresh");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(getBodeUI().curContext(),error);
            }
        });
    }

    @Override
    public void getCommunityInfo(long id) {
        // This observer is typed on CircleCenterInfo directly rather than on a Result wrapper, so
        // there is no status check, and whatever the model emits goes to updateHead.
        getBodeModel().requestCircleCenterInfo(id).subscribe(new BaseObserver<CircleCenterInfo>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(CircleCenterInfo circleCenterInfoResult) {
                getBodeUI().updateHead(circleCenterInfoResult);
            }

            @Override
            public void onError(String error) {

                ToastUtil.showToast(getBodeUI().curContext(),error);
            }
        });
    }


}
