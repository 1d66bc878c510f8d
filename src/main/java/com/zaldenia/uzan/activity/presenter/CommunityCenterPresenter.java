/*
 * Loads a circle's center page and its dynamics list, follows a circle and joins its group chat,
 * passing each outcome to the view. The dynamics request sorts each reply into either
 * updateListData or updateListNULL. Every request shows its error message as a toast.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.ICommunityContract;
import com.zaldenia.uzan.activity.model.CommunityCenterModel;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.DynamicPagerBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class CommunityCenterPresenter extends Presenter<IUZService, CommunityCenterModel, ICommunityContract.ICommunityView> implements ICommunityContract.ICommunityPresenter {

    public CommunityCenterPresenter(ICommunityContract.ICommunityView bodeUI, IRetrofitService<IUZService> IUZService) {
        super(bodeUI, IUZService);
    }

    @Override
    protected CommunityCenterModel onModel() {
        return new CommunityCenterModel(getBodeUI().curActivity(), bodeServer, this);
    }

    /**
     * The typed reply is handed to initCommunityData as is, with no status check in this method.
     */
    @Override
    public void getCommunityInfo(long circleId) {
        getBodeModel().requestCircleCenterInfo(circleId).subscribe(new BaseObserver<CircleCenterInfo>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(CircleCenterInfo response) {
                getBodeUI().initCommunityData(response);
            }

            @Override
            public void onError(String m) {
                ToastUtil.showToast(getBodeUI().curContext(), m);
            }
        });
    }

    /**
     * On status 200 the reply data, which may be null, goes to updateFollowStatus. Any other
     * status shows the server message.
     */
    @Override
    public void dofollow(long circle_id, String uuid, String type) {
        getBodeModel().postDofollow(circle_id, uuid, type).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {


            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().updateFollowStatus(result.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String m) {
                ToastUtil.showToast(getBodeUI().curContext(), m);
            }
        });
    }

    /**
     * Unlike the other observers here, this one is constructed with true as its second argument.
     * Null data shows the server message; otherwise, data whose string form contains 1, such as 1,
     * calls onJoinChatBack.
     */
    @Override
    public void doJoinGroupChat(String groupId, String account) {
        getBodeModel().postjoinGroupChat(groupId, account).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), true) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getData() == null) {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                    return;
                }
                if (result.getData().toString().contains("1")) {
                    getBodeUI().onJoinChatBack();
                }
            }

            @Override
            public void onError(String m) {
                ToastUtil.showToast(getBodeUI().curContext(), m);
            }
        });
    }


    /**
     * Only status 200 is handled. Null data, a null dynamics pager, a null list and an empty list
     * all end in updateListNULL; for example, a list of 0 items takes that path while 3 items go
     * to updateListData. Other statuses update nothing.
     */
    @Override
    public void getCommunityAllData(CircleDynamicParameter parameter) {
        getBodeModel().getCommunityAllData(parameter).subscribe(new BaseObserver<Result<CircleCenterInfo>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CircleCenterInfo> result) {
                if (result.getStatusCode() == 200) {
                    CircleCenterInfo data = result.getData();
                    // The ternary avoids calling getDynamics on null data and folds both missing
                    // cases into the single null check below.
                    DynamicPagerBean pagerBean = data == null ? null : data.getDynamics();
                    if (pagerBean == null) {
                        getBodeUI().updateListNULL();
                        return;
                    }
                    List<CircleInfo> list = pagerBean.getList();

                    if (list != null && list.size() > 0) {
                        getBodeUI().updateListData(list);
                    } else {
                        getBodeUI().updateListNULL();
                    }
                }
            }

            @Override
            public void onError(String m) {
                ToastUtil.showToast(getBodeUI().curContext(), m);
            }
        });
    }
}
