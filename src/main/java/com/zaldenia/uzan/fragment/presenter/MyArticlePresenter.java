/*
 * Lists the user's edits page by page and deletes single edits, sending each request through the
 * model built in onModel and reporting back to the view. getEditList gives a page to
 * updateRecyclerView, or calls loadNoMoreDate when the page's list is null. deleteEdit derives an
 * action status from the item's own status and, on status 200, hands the same item object back to
 * delSuccess.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.EditListBean;
import com.zaldenia.uzan.bean.PageInfo;
import com.zaldenia.uzan.fragment.contract.IMyArticleContract;
import com.zaldenia.uzan.fragment.model.MyArticleModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class MyArticlePresenter  extends FgPresenter<IUZService, MyArticleModel, IMyArticleContract.IMyArticleView> implements IMyArticleContract.IMyArticlePresenter {
    public MyArticlePresenter(IMyArticleContract.IMyArticleView bodeUi, IRetrofitService<IUZService> serverLogic) {
        super(bodeUi, serverLogic);
    }

    @Override
    protected MyArticleModel onModel() {
        return new MyArticleModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getEditList(int pageNum, int pageSize, int sortType, int queryStatus) {
        // pageNum, pageSize, sortType and queryStatus go to the model unchanged. Any non-200
        // status shows the server message.
        getBodeModel().getEditList(pageNum,pageSize,sortType,queryStatus).subscribe(new BaseObserver<Result<PageInfo<EditListBean>>>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<PageInfo<EditListBean>> pageInfoResult) {
                if(pageInfoResult.getStatusCode()==200){
                    // A null list is taken as the end of paging and calls loadNoMoreDate. An empty
                    // but non-null list still goes to updateRecyclerView.
                    if(pageInfoResult.getData().getList()!=null){
                        getBodeUI().updateRecyclerView(pageInfoResult.getData().getList());
                    }else {
                        getBodeUI().loadNoMoreDate();
                    }
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(),pageInfoResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(),msg);
            }
        });
    }

    @Override
    public void deleteEdit(EditListBean editListBean) {
        // actionStatus maps item status 0 to 0 and any other status, for example 2 or -1, to 1.
        // The initial 0 is always overwritten by one of the two branches.
        int actionStatus=0;
        if(editListBean.getStatus()==0){
            actionStatus=0;
        }else {
            actionStatus=1;
        }
        // The edit is identified to the model by both its ugcId and its ugcEditId.
        getBodeModel().deleteEdit(editListBean.getUgcId(), editListBean.getUgcEditId(),actionStatus).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if(result.getStatusCode()==200){
                    // Passes back the EditListBean that the callback captured from the deleteEdit
                    // argument, not anything taken from the response.
                    getBodeUI().delSuccess(editListBean);
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(),msg);
            }
        });
    }
}
