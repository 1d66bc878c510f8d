/*
 * Searches users by keyword and lets the screen follow a user from the result list. getSearchData
 * rejects an empty key with a toast before any request. Otherwise it asks SearchDefaultUserModel
 * for a page of SearchUserBean and gives it to setDefaultSearchUser on status 200. doFollow sends
 * a follow request for one user and reports the DynamicOperatorResult back together with the list
 * position. Each subscription goes through addDisposable, and non-200 replies and transport errors
 * both show a toast.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.SearchUserBean;
import com.zaldenia.uzan.fragment.contract.IDefaultSearchUserConstract;
import com.zaldenia.uzan.fragment.model.SearchDefaultUserModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class DefaultSearchUserPresenter extends FgPresenter<IUZService, SearchDefaultUserModel, IDefaultSearchUserConstract.IDefaultSearchUserView> implements IDefaultSearchUserConstract.IDefaultSearchUserPresenter {


    public DefaultSearchUserPresenter(IDefaultSearchUserConstract.IDefaultSearchUserView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected SearchDefaultUserModel onModel() {
        return new SearchDefaultUserModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void doFollow(long userId, String userUuid, int position) {
        // The follow type is fixed to "PERSONAL". userId and userUuid are passed through as given,
        // and position stays on the client.
        getBodeModel().doFollow(userId, userUuid, "PERSONAL").subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> data) {
                if (data.getStatusCode() == 200) {
                    // position is captured by the observer and returned with the result, so the
                    // view knows which row to change; for example, a follow from row 3 ends in
                    // updateFollowStatus(result, 3).
                    getBodeUI().updateFollowStatus(data.getData(), position);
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
    public void getSearchData(String key, int type, long circleId, int page, int size) {
        // When StringUtil.isEmpty reports the key as empty, the model is never called and the view
        // receives no data, only the toast below.
        if (StringUtil.isEmpty(key)) {
            // The toast text is a fixed Chinese message saying the search content cannot be empty.
            ToastUtil.showToast(getBodeUI().curContext(), "查找的内容不能为空");
        } else {
            getBodeModel().getSearchData(key, type, circleId, page, size).subscribe(new BaseObserver<Result<CommonListBean<SearchUserBean>>>(getBodeUI().curContext(), false) {
                @Override
                public void addonSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(Result<CommonListBean<SearchUserBean>> data) {
                    if (data.getStatusCode() == 200) {
                        getBodeUI().setDefaultSearchUser(data.getData());
                    } else {
                        ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                    }
                }

                // Search errors are shown as a toast; the view is not told.
                @Override
                public void onError(String msg) {
                    ToastUtil.showToast(getBodeUI().curContext(), msg);
                }
            });
        }
    }
}
