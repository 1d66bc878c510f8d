/*
 * Loads the list of labels for a view and submits a mark of a target with chosen label names, both
 * through the model built in onModel. getLabelList receives a decoded Result and updates the view
 * only on status 200. doMark receives the raw response body as a String and reads statusCode and
 * message from it with org.json.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.LabelBean;
import com.zaldenia.uzan.fragment.contract.ILableConstract;
import com.zaldenia.uzan.fragment.model.LabelModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelPresenter extends FgPresenter<IUZService, LabelModel,ILableConstract.ILableView> implements ILableConstract.ILablePresenter {

    public LabelPresenter(ILableConstract.ILableView bodeUi, IRetrofitService<IUZService> serverLogic) {
        super(bodeUi, serverLogic);
    }

    @Override
    protected LabelModel onModel() {
        return new LabelModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getLabelList() {
        getBodeModel().getLabelList().subscribe(new BaseObserver<Result<ArrayList<LabelBean>>>(getBodeUI().curContext(), false){

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<ArrayList<LabelBean>> result) {
                // A non-200 status is ignored with no toast, so only onError ever shows a message
                // for this request.
                if(result.getStatusCode()==200){
                    getBodeUI().update(result.getData());
                }

            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(),msg);
            }
        });
    }

    @Override
    public void doMark(String targetId, int markType, String labelNames) {
        // Unlike getLabelList, this observer is typed to String, so the body arrives unparsed and
        // is read as JSON below.
        getBodeModel().doMark(targetId,markType,labelNames).subscribe(new BaseObserver<String>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String s) {
                // A null body returns at once: neither domarkback nor a toast fires.
                if(s==null){
                    return;
                }
                // The message is shown for every status, success included, and on 200 domarkback
                // runs first. If the body is not JSON or lacks statusCode, a JSONException is only
                // printed and the user sees nothing. If message alone is missing, domarkback has
                // already run before the throw.
                try {
                    JSONObject jsonbject=new JSONObject(s);
                    int stattuscode=jsonbject.getInt("statusCode");
                    if(stattuscode==200){
                        getBodeUI().domarkback();
                    }
                    ToastUtil.showToast(getBodeUI().curContext(),jsonbject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(),msg);
            }
        });
    }
}
