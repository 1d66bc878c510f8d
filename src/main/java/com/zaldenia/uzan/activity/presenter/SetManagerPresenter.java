/*
 * Drives a screen that lists a circle's users and changes one user's role. getCircleUsers fetches
 * a page of users matching a keyword and passes the list to the view. setManager sends the new
 * role and, once the server confirms, asks the view to refresh one row by its position. Both go
 * through the SetManagerModel built in onModel and register their subscriptions with the
 * presenter.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.ISetManagerConstract;
import com.zaldenia.uzan.activity.model.SetManagerModel;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import org.json.JSONException;
import org.json.JSONObject;

public class SetManagerPresenter extends Presenter<IUZService, SetManagerModel, ISetManagerConstract.ISetManagerView> implements ISetManagerConstract.ISetManagerPresenter {

    public SetManagerPresenter(ISetManagerConstract.ISetManagerView view, IRetrofitService<IUZService> retrofitService) {
        super(view, retrofitService);
    }

    @Override
    public void getCircleUsers(int page, int pageSize, String keyword, long id) {
        getBodeModel().getCircleUsers(page, pageSize, keyword, id).subscribe(new BaseObserver<Result<CommonListBean<UserdetailInfo>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<CommonListBean<UserdetailInfo>> data) {
                // Only statusCode 200 updates the list; other codes show nothing. getList() is
                // read from the data directly, so a 200 response is expected to carry data.
                if (data.getStatusCode() == 200) {
                    CommonListBean<UserdetailInfo> commonData = data.getData();
                    getBodeUI().updateDate(commonData.getList());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void setManager(long id, long userId, int userRole, int postion) {
        // Only id, userId and userRole go to the server. postion stays local and picks which list
        // row to refresh.
        getBodeModel().setManager(id, userId, userRole).subscribe(new BaseObserver<String>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                if (data == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A role change counts as done only with statusCode 200 and a true "data"
                    // field; then the row is refreshed and a fixed toast shows. A false "data"
                    // shows the server's message, a non-200 shows nothing, and missing fields end
                    // in a logged JSONException.
                    if (jsonObject.getInt("statusCode") == 200) {
                        if (jsonObject.getBoolean("data")) {
                            getBodeUI().updateItem(postion);
                            ToastUtil.showToast(getBodeUI().curContext(), "设置成功！");
                        } else {
                            ToastUtil.showToast(getBodeUI().curContext(), jsonObject.getString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    protected SetManagerModel onModel() {
        // Builds the model from the view's current activity, the inherited bodeServer and this
        // presenter, so the view must be attached when this runs.
        return new SetManagerModel(getBodeUI().curActivity(), bodeServer, this);
    }
}
