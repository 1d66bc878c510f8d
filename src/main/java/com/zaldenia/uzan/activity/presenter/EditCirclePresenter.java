/*
 * Backs the circle-editing screen through EditCircleModel. getCircleInfo loads the circle's
 * current base info into the view, and updateCircle submits the edited fields and closes the
 * screen once the server accepts them. updateCircle's reply arrives as a raw JSON string parsed
 * here, while getCircleInfo receives a typed Result. Every subscription goes through
 * addDisposable, and transport errors become toasts.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IEditCircleInfoConstract;
import com.zaldenia.uzan.activity.model.EditCircleModel;
import com.zaldenia.uzan.bean.CircleInformation;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import org.json.JSONException;
import org.json.JSONObject;

public class EditCirclePresenter extends Presenter<IUZService, EditCircleModel, IEditCircleInfoConstract.IEditCircleView>
        implements IEditCircleInfoConstract.IEditCirclePresenter {
    public EditCirclePresenter(IEditCircleInfoConstract.IEditCircleView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    public void updateCircle(Map<String, Object> parameters) {
        // The parameter map is passed through unchanged, and this presenter does no checking of
        // its contents.
        getBodeModel().updateCircle(parameters).subscribe(new BaseObserver<String>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String response) {
                if (response == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-integer "statusCode" throws JSONException. That is shown
                    // as a toast and the screen stays open.
                    int statusCode = jsonObject.getInt("statusCode");
                    if (statusCode == 200) {
                        // Success closes the activity directly, without a toast of its own.
                        getBodeUI().curActivity().finish();
                    } else {
                        // A missing message key also throws, and the catch below then toasts the
                        // exception text in place of a server message.
                        String message = jsonObject.getString("message");
                        ToastUtil.showToast(getBodeUI().curContext(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getBodeUI().curContext(), e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });

    }

    @Override
    protected EditCircleModel onModel() {
        // Built from the view's current activity, the shared bodeServer and this presenter.
        return new EditCircleModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getCircleInfo(long circleId) {
        getBodeModel().getCircleInfo(circleId).subscribe(new BaseObserver<Result<CircleInformation>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CircleInformation> result) {
                if (result.getStatusCode() == 200) {
                    // Only the nested base-info object reaches the view. A 200 with null data
                    // leaves the view as it was and shows nothing.
                    if (result.getData() != null) {
                        getBodeUI().updateCircleBaseInfo(result.getData().getCircelBaseInfo());
                    }
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
