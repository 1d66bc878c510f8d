/*
 * Handles the list of user accounts shown for a circle and the bind and delete actions on its
 * rows. getUserInfoList fetches one page of SearchUserBean entries and gives the list to the view.
 * deleteStarInfo and bindUserStarSuccess each send a single bean with a circleId, and on status
 * 200 they report the row position back to the view. Every request registers its Disposable
 * through addDisposable and turns any non-200 status or error into a toast.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IBindStarAccountContract;
import com.zaldenia.uzan.activity.model.BindStarAccountModel;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.SearchUserBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class BindStarAccountPresenter extends Presenter<IUZService, BindStarAccountModel, IBindStarAccountContract.IBindStarAccountView> implements IBindStarAccountContract.IBindStarAccountPresenter {
    public BindStarAccountPresenter(IBindStarAccountContract.IBindStarAccountView bodeUI, IRetrofitService<IUZService> server) {
        super(bodeUI, server);
    }

    @Override
    protected BindStarAccountModel onModel() {
        // The model gets the current activity, the inherited bodeServer and this presenter.
        return new BindStarAccountModel(getBodeUI().curActivity(),bodeServer,this);
    }

    @Override
    public void getUserInfoList(int page, int pageSize, String searchKey,long circleId) {
        // Paged request. The page, pageSize, searchKey and circleId values go to the model as given, with
        // no range checks here.
        getBodeModel().getUserInfoList(page, pageSize, searchKey,circleId).subscribe(new BaseObserver<Result<CommonListBean<SearchUserBean>>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<CommonListBean<SearchUserBean>> result) {
                if(result.getStatusCode()==200){
                    // Only getList() of the returned page reaches the view, and a 200 result is
                    // expected to carry data. The view receives this page's list, and the method
                    // does nothing to merge it with earlier pages.
                    getBodeUI().updateBindUserAccount(result.getData().getList());
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // On error updateBindUserAccount is not called, so the list the view already shows
                // stays as it is.
                ToastUtil.showToast(getBodeUI().curContext(),msg);
            }
        });
    }

    @Override
    public void deleteStarInfo(SearchUserBean bean, long circleId, int position) {
        // position is never sent to the server. It only comes back to deleteSuccess, so the view
        // can act on the row the user picked.
        getBodeModel().deleteStarInfo(bean,circleId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if(result.getStatusCode()==200){
                    // The view hears about the deletion only after a 200 status. A failed request
                    // leaves the row in place and shows the server message.
                    getBodeUI().deleteSuccess(position);
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(),msg);
            }
        });
    }

    @Override
    public void bindUserStarSuccess(long circleId, SearchUserBean bean, int position) {
        // As with deletion, the request carries only circleId and bean, and position comes back
        // untouched in the view's bindUserStarSuccess. That view method shares its name with this
        // presenter method.
        getBodeModel().bindUserStarSuccess(circleId,bean).subscribe(new BaseObserver<Result>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if(result.getStatusCode()==200){
                    getBodeUI().bindUserStarSuccess(position);
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // A failed bind produces only a toast, and the view is not told which row was
                // involved.
                ToastUtil.showToast(getBodeUI().curContext(),msg);
            }
        });
    }
}
