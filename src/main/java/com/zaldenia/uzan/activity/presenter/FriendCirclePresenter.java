/*
 * Loads one page of the circles the user follows and passes them to the view. onModel builds a
 * PublishFriendCircleModel from the view's activity, the service and this presenter.
 * getFollowCircleList subscribes to its request and registers the subscription through
 * addDisposable. On status 200 the whole FollowCircle payload goes to friendCircleView. Any other
 * code toasts the server message, and a request error toasts its text.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IFriendCircleContract;
import com.zaldenia.uzan.activity.model.PublishFriendCircleModel;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class FriendCirclePresenter extends Presenter<IUZService, PublishFriendCircleModel, IFriendCircleContract.IFriendCircleView> implements IFriendCircleContract.IFriendCirclePresenter {

    public FriendCirclePresenter(IFriendCircleContract.IFriendCircleView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected PublishFriendCircleModel onModel() {
        return new PublishFriendCircleModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getFollowCircleList(int page, int pageSize) {
        getBodeModel().getFollowCircleList(page, pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowCircle> data) {
                if (data.getStatusCode() == 200) {
                    // The payload is not checked for null, so friendCircleView can receive null
                    // from a 200 response without data.
                    getBodeUI().friendCircleView(data.getData());
                } else
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
