/*
 * Loads a list of StarInfo for a circle and lets the user follow one of the listed people. onModel
 * builds the model from the view's activity, bodeServer and this presenter. Each public method
 * subscribes to a model observable and passes its subscription to addDisposable. A 200 status then
 * drives a view update, and anything else shows the server message as a toast. doFollow carries
 * the list position through the asynchronous call so the reply updates the matching row.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.fragment.contract.ICommunityPeripheryStarContract;
import com.zaldenia.uzan.fragment.model.CommunityPeripheryStarModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class CommunityPeripheryStarPresenter extends FgPresenter<IUZService, CommunityPeripheryStarModel, ICommunityPeripheryStarContract.ICommunityPeripheryStarView>
        implements ICommunityPeripheryStarContract.ICommunityPeripheryStarPresenter {

    public CommunityPeripheryStarPresenter(ICommunityPeripheryStarContract.ICommunityPeripheryStarView communityPeripheryStarView, IRetrofitService<IUZService> uzServiceIRetrofitService) {
        super(communityPeripheryStarView, uzServiceIRetrofitService);
    }

    @Override
    protected CommunityPeripheryStarModel onModel() {
        // The FgPresenter base calls this to create the model. It needs the view's current
        // activity to be available at that point.
        return new CommunityPeripheryStarModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getCommunityPeripheryStarData(CircleDynamicParameter circleParameter) {
        // A null parameter skips the request entirely and gives the user no feedback.
        if (circleParameter == null) {
            return;
        }
        getBodeModel().getCommunityPeripheryStarData(circleParameter).subscribe(new BaseObserver<Result<CommonListBean<StarInfo>>>(this.getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<CommonListBean<StarInfo>> commonListBeanResult) {
                // On 200 the view receives only getList() from the CommonListBean wrapper, so the
                // reply must carry non-null data for this line to succeed.
                if (commonListBeanResult.getStatusCode() == 200) {
                    getBodeUI().updateData(commonListBeanResult.getData().getList());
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
    public void doFollow(long userId, String userUUID, int position) {
        // The follow type is fixed to "PERSONAL". position is never sent to the server. The
        // observer captures it so updateFollowStatus can target row 3, for example, when the reply
        // arrives.
        getBodeModel().doFollow(userId, userUUID, "PERSONAL").subscribe(new BaseObserver<Result<DynamicOperatorResult>>(this.getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> dynamicOperatorResultResult) {
                if (dynamicOperatorResultResult.getStatusCode() == 200) {
                    getBodeUI().updateFollowStatus(dynamicOperatorResultResult.getData(), position);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), dynamicOperatorResultResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // Request failures surface only as a toast, and the row's follow state is left
                // untouched.
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
