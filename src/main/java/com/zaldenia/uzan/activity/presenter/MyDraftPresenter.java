/*
 * Turns the draft-list, draft-detail and draft-delete requests of MyDraftModel into calls on the
 * draft view. Each working method gets an observable from the model and subscribes a BaseObserver
 * built from the view's context. That observer passes its Disposable to addDisposable. On success
 * it either hands the data to the view or shows the server message as a toast, and transport
 * errors are shown as a toast too.
 */
package com.zaldenia.uzan.activity.presenter;

import android.util.Log;

import com.zaldenia.uzan.activity.contract.IMyDraftContract;
import com.zaldenia.uzan.activity.model.MyDraftModel;
import com.zaldenia.uzan.bean.DraftBean;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class MyDraftPresenter extends Presenter<IUZService, MyDraftModel, IMyDraftContract.IMyDraftView>
        implements IMyDraftContract.IMyDraftPresenter {
    public MyDraftPresenter(IMyDraftContract.IMyDraftView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected MyDraftModel onModel() {
        // The model is given the view's current activity, the service wrapper passed to the
        // constructor, and this presenter.
        return new MyDraftModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getUpdateDraftList() {
        getBodeModel().getUpdateDraftList().subscribe(new BaseObserver<Result<List<DraftBean>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<List<DraftBean>> result) {
                // Only status code 200 reaches updateDraftList; any other code shows the result's
                // message instead, and the view's list is not touched.
                if (result.getStatusCode() == 200) {
                    getBodeUI().updateDraftList(result.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }

            }

            @Override
            public void onError(String erro) {
                ToastUtil.showToast(getBodeUI().curContext(), erro);
            }
        });

    }

    @Override
    public void getDraftDetail(long circleId, int tempType) {
        getBodeModel().getDraftDetail(circleId, tempType).subscribe(new BaseObserver<Result<DraftBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DraftBean> draftBeanResult) {
                // Success here depends on the data alone, not on the status code: a null DraftBean
                // shows the message and stops, and any non-null bean goes to the view whatever the
                // code is.
                if (draftBeanResult.getData() == null) {
                    ToastUtil.showToast(getBodeUI().curContext(), draftBeanResult.getMessage());
                    return;
                }
                getBodeUI().updateDraftDetail(draftBeanResult.getData());

            }

            @Override
            public void onError(String erro) {
                ToastUtil.showToast(getBodeUI().curContext(), erro);
            }
        });
    }

    @Override
    public void deleteDraft(String id ,int index) {
        // An empty or null id ends the call before any request is made, so the view gets no
        // callback at all.
        if (StringUtil.isEmpty(id))
            return;
        Log.e("TAG","删除草稿的id："+id);
        getBodeModel().deleteDraft(id).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if(result.getStatusCode()==200){
                    Log.e("TAG","删除成功");
                    // The index is the caller's own value, held by the anonymous observer and
                    // passed unchanged to updateRefresh once the server reports 200; the request
                    // itself sends only the id.
                    getBodeUI().updateRefresh(index);
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                }
            }

            @Override
            public void onError(String erro) {
                ToastUtil.showToast(getBodeUI().curContext(),erro);
            }
        });
    }

    @Override
    public void publicDaynamic(DynamicParameter dynamicParameter) {

    }

    @Override
    public void getEditList( int page,int pageSize) {

    }


}
