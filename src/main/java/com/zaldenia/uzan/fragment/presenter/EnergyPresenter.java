/*
 * Loads a page of energy spending records and opens a post's detail screen from a post id.
 * getMyExpend asks EnergyModel for a page of EnergyCostBean and gives the list to updateData when
 * the status is 200. getPostDetailData fetches a PostDetailBean and copies its circum type, UGC
 * type and id into a new CircleInfo. It then passes that object with a Bundle to
 * DynamicHelper.toDetailActivity. Each subscription is handed to addDisposable, and transport
 * errors show a toast.
 */
package com.zaldenia.uzan.fragment.presenter;

import android.os.Bundle;

import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.EnergyCostBean;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.fragment.contract.IEnergyHistoryContract;
import com.zaldenia.uzan.fragment.model.EnergyModel;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.DynamicHelper;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class EnergyPresenter extends FgPresenter<IUZService, EnergyModel, IEnergyHistoryContract.IEnergyView> implements IEnergyHistoryContract.IEnergyPresenter {
    public EnergyPresenter(IEnergyHistoryContract.IEnergyView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    public void getMyExpend(int pageIndex, int pageSize, int operatorType) {
        // pageIndex, pageSize and operatorType reach the model unchanged.
        getBodeModel().getMyExpend(pageIndex, pageSize, operatorType).subscribe(new BaseObserver<Result<CommonListBean<EnergyCostBean>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CommonListBean<EnergyCostBean>> data) {
                // A non-200 reply is dropped without a toast, unlike in getPostDetailData; on 200
                // the list is read from data.getData() with no null check.
                if (data.getStatusCode() == 200) {
                    getBodeUI().updateData(data.getData().getList());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    protected EnergyModel onModel() {
        // Like the other presenters, the model takes the view's current activity, so the view must
        // be attached before it is built.
        return new EnergyModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getPostDetailData(String postId) {
        getBodeModel().requestPostDetail(postId).subscribe(new BaseObserver<Result<PostDetailBean>>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<PostDetailBean> data) {
                if (data.getStatusCode() == 200) {
                    // Only the circum type, UGC type and id of CircleInfo are filled from the
                    // reply; its other fields keep the values a new CircleInfo starts with.
                    CircleInfo detailInfo = new CircleInfo();
                    detailInfo.setCircumType(data.getData().getCircumType());
                    detailInfo.setUgcType(data.getData().getUgcType());
                    detailInfo.setId(data.getData().getId());
                    Bundle bundle = new Bundle();
                    // The post id is stored under "id" as a String and also inside the CircleInfo
                    // stored as a Parcelable under "data".
                    bundle.putString("id", data.getData().getId());
                    bundle.putParcelable("data", detailInfo);
                    // The UGC type is passed separately as well as inside detailInfo, so both values come
                    // from the same reply.
                    DynamicHelper.toDetailActivity(getBodeUI().curContext(), detailInfo, data.getData().getUgcType(), bundle);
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
